/*
 * Builds the application's object graph once, in the constructor, by passing each factory to
 * CachedSource.of and keeping the results in public final fields. Many factories take providers
 * made earlier in the same constructor. For example, configProvider feeds the schema, store and
 * executor bindings and all three ClockFactory bindings, and three StoreFactory bindings from the
 * eventStore module are combined into transportProvider. One module often appears with several
 * integer indices, such as ExecutorFactory with 0 for guardProvider and 1 for dispatcherProvider.
 * Every field is final, so the graph cannot change once construction returns.
 */
package app.di;

import application.ApplicationModule;

import caching.CachedSource;

import configuration.ConfigModule;

import context.ContextModule;

import inject.InstanceSource;

import messaging.CompositeFactory;
import messaging.PairFactory;
import messaging.SingleFactory;

import modules.ClockFactory;
import modules.ConfigFactory;
import modules.ExecutorFactory;
import modules.ExecutorModule;
import modules.IndexedFactory;
import modules.SchedulerFactory;
import modules.SchedulerModule;
import modules.StoreFactory;
import modules.WorkerFactory;
import modules.WorkerModule;

import rules.ConstantFactory;

import uptime.UptimeModule;

import wallclock.WallClockModule;

public final class AppComponent {
    public final InstanceSource configProvider;
    public final InstanceSource schemaProvider;
    public final InstanceSource uploaderProvider;
    public final InstanceSource eventStoreProvider;
    public final InstanceSource clientProvider;
    public final InstanceSource loggerProvider;
    public final InstanceSource executorProvider;
    public final InstanceSource schedulerProvider;
    public final InstanceSource transportProvider;
    public final InstanceSource storeProvider;
    public final InstanceSource workerProvider;
    public final InstanceSource retryProvider;
    public final InstanceSource limiterProvider;
    public final InstanceSource ruleProvider;
    public final InstanceSource guardProvider;
    public final InstanceSource dispatcherProvider;
    public final UptimeModule uptimeClock;
    public final WallClockModule timeClock;
    public final InstanceSource backgroundExecutorProvider;
    public final InstanceSource blockingExecutorProvider;
    /**
     * clockHolder is the one binding kept as a bare IndexedFactory rather than a CachedSource.of
     * result, and the same instance is passed to both executorProvider and retryProvider.
     */
    public final IndexedFactory clockHolder;

    /**
     * Parameters of the same type go to different places: uptimeClock feeds storeProvider while
     * uptimeClock2 becomes the uptimeClock field, and clock feeds the ClockFactory bindings while
     * timeClock becomes both the timeClock field and clockHolder's module.
     */
    public AppComponent(final ContextModule context, final ContextModule eventStore, final ApplicationModule dataStore, final UptimeModule uptimeClock, final ExecutorModule executorFactory, final ConfigModule config, final WallClockModule clock, final WallClockModule timeClock, final UptimeModule uptimeClock2, final WorkerModule workerInitializer, final SchedulerModule schedulerInitializer) {
        this.timeClock = timeClock;
        this.uptimeClock = uptimeClock2;
        // configProvider is built first because schemaProvider, storeProvider, executorProvider
        // and the three ClockFactory bindings all take it as an input.
        this.configProvider = CachedSource.of(new IndexedFactory(0, dataStore));
        this.schemaProvider = CachedSource.of(new SingleFactory(this.configProvider, 2));
        final InstanceSource contextProv = CachedSource.of(new IndexedFactory(1, context));
        this.uploaderProvider = CachedSource.of(new PairFactory(context,contextProv,4));
        this.eventStoreProvider = CachedSource.of(new StoreFactory(eventStore, 1));
        this.clientProvider = CachedSource.of(new StoreFactory(eventStore, 0));
        final InstanceSource eventHandlerProv = CachedSource.of(new StoreFactory(eventStore, 2));
        // The three inputs come from one eventStore module, with StoreFactory indices 1, 0 and 2,
        // and the index-2 provider is used only here.
        this.transportProvider = CachedSource.of(new CompositeFactory(this.eventStoreProvider,this.clientProvider,eventHandlerProv,1));
        this.storeProvider = CachedSource.of(new PairFactory(uptimeClock, this.configProvider, 3));
        this.guardProvider = CachedSource.of(new ExecutorFactory(executorFactory,0));
        this.dispatcherProvider = CachedSource.of(new ExecutorFactory(executorFactory,1));
        this.limiterProvider = CachedSource.of(new WorkerFactory(workerInitializer, 0));
        this.ruleProvider = CachedSource.of(new ConfigFactory(config,this.limiterProvider,1));
        CachedSource.of(new ConfigFactory(config,this.ruleProvider,0));
        this.workerProvider = CachedSource.of(new WorkerFactory(workerInitializer, 1));
        final InstanceSource timeProvider = CachedSource.of(new ClockFactory(clock, this.configProvider,0));
        this.clockHolder= new IndexedFactory(3, timeClock);
        this.executorProvider = CachedSource.of(new CompositeFactory(timeProvider,this.configProvider,this.clockHolder,0));
        final InstanceSource contextV2Prov = CachedSource.of(new ClockFactory(clock, this.configProvider,1));
        this.loggerProvider = CachedSource.of(new SingleFactory(contextV2Prov,1));
        CachedSource.of(ConstantFactory.INSTANCE);
        final InstanceSource contextV3Prov = CachedSource.of(new ClockFactory(clock, this.configProvider,2));
        this.retryProvider = CachedSource.of(new PairFactory(contextV3Prov,clockHolder));
        // The scheduler binding pairs dataStore with SchedulerFactory index 0, while indices 2 and
        // 1 of the same module give the background and blocking executor providers.
        final InstanceSource contextV4Prov = CachedSource.of(new SchedulerFactory(schedulerInitializer, 0));
        this.schedulerProvider = CachedSource.of(new PairFactory(dataStore,contextV4Prov,2));
        this.backgroundExecutorProvider = CachedSource.of(new SchedulerFactory(schedulerInitializer, 2));
        this.blockingExecutorProvider = CachedSource.of(new SchedulerFactory(schedulerInitializer, 1));
    }
}
