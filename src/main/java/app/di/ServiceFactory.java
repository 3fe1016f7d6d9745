/*
 * Resolves one AppComponent binding per instance. The index fixed at construction picks a provider
 * field, whose value is cast to the expected type and passed to NullCheck.requireValue before
 * being returned. Indices 3 and 7 do not read the component; they build a new RateLimit or
 * DeviceClock on every call. The component's fields are read on each get call, not at
 * construction.
 */
package app.di;

import android.app.Application;

import checks.NullCheck;

import clock.DeviceClock;

import concurrency.TaskRunner;

import inject.InstanceSource;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import limits.Limiter;

import messaging.DataStore;
import messaging.Dispatcher;
import messaging.EventLogger;
import messaging.RetryPolicy;
import messaging.RuleEngine;
import messaging.SchemaStore;
import messaging.TaskScheduler;
import messaging.Transport;

import rpc.RpcChannel;

import rules.RateLimit;

import text.StringHelper;

import work.Worker;

public final class ServiceFactory implements InstanceSource {
   public final int index;
   public final AppComponent component;

   public ServiceFactory(AppComponent component, int index) {
      this.index = index;
      this.component = component;
   }

   // Returns the binding selected by the index given at construction.
   @Override
   public final Object get() {
      // A provider returning an object of another type makes the cast throw ClassCastException;
      // for example case 2 expects a TaskRunner from storeProvider and case 6 a DataStore from
      // executorProvider.
      switch (index) {
         case 0: {
            Limiter limiter = (Limiter) component.limiterProvider.get();
            NullCheck.requireValue(limiter);
            return limiter;
         }
         case 1: {
            RuleEngine ruleEngine = (RuleEngine) component.ruleProvider.get();
            NullCheck.requireValue(ruleEngine);
            return ruleEngine;
         }
         case 2: {
            TaskRunner executor = (TaskRunner) component.storeProvider.get();
            NullCheck.requireValue(executor);
            return executor;
         }
         case 3: {
            Long limit = 1L;
            // One day in milliseconds: TimeUnit.DAYS.toMillis(1) gives 24 × 60 × 60 × 1000 =
            // 86,400,000.
            Long timeToLive = TimeUnit.DAYS.toMillis(1L);
            String missing = "";
            if (limit == null) {
               missing = "".concat(" limit");
            }
            if (timeToLive == null) {
               missing = StringHelper.append(missing, " timeToLiveMillis");
            }
            if (!missing.isEmpty()) {
               throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            // A new RateLimit is built on each call rather than cached, so two calls with index 3
            // return distinct objects carrying the same key, limit 1 and 86,400,000 ms.
            return new RateLimit("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", limit, timeToLive);
         }
         case 7: {
            // Also uncached: each call returns a fresh DeviceClock.
            return new DeviceClock();
         }

         case 10: {
            RpcChannel uploader = (RpcChannel) component.uploaderProvider.get();
            NullCheck.requireValue(uploader);
            return uploader;
         }
         case 12: {
            Executor backgroundExecutor = (Executor) component.backgroundExecutorProvider.get();
            NullCheck.requireValue(backgroundExecutor);
            return backgroundExecutor;
         }
         case 13: {
            TaskRunner dataStore = (TaskRunner) component.guardProvider.get();
            NullCheck.requireValue(dataStore);
            return dataStore;
         }
         case 15: {
            SchemaStore dataStore = (SchemaStore) component.schemaProvider.get();
            NullCheck.requireValue(dataStore);
            return dataStore;
         }
         case 4: {
            // Index 4 casts the configProvider value to Application, so that provider must supply
            // the Android Application object.
            Application application = (Application) component.configProvider.get();
            NullCheck.requireValue(application);
            return application;
         }
         case 5: {
            Executor blockingExecutor = (Executor) component.blockingExecutorProvider.get();
            NullCheck.requireValue(blockingExecutor);
            return blockingExecutor;
         }
         case 6: {
            DataStore dataStore = (DataStore) component.executorProvider.get();
            NullCheck.requireValue(dataStore);
            return dataStore;
         }
         case 14: {
            Dispatcher dataStore = (Dispatcher) component.dispatcherProvider.get();
            NullCheck.requireValue(dataStore);
            return dataStore;
         }
         case 9: {
            Worker worker = (Worker) component.workerProvider.get();
            NullCheck.requireValue(worker);
            return worker;
         }
         case 8: {
            TaskScheduler scheduler = (TaskScheduler) component.schedulerProvider.get();
            NullCheck.requireValue(scheduler);
            return scheduler;
         }
         case 11: {
            EventLogger logger = (EventLogger) component.loggerProvider.get();
            NullCheck.requireValue(logger);
            return logger;
         }
         case 16: {
            RetryPolicy retry = (RetryPolicy) component.retryProvider.get();
            NullCheck.requireValue(retry);
            return retry;
         }
         // The default also catches every index without its own case, such as 17 or -1, so an
         // unlisted index returns the Transport binding instead of failing.
         default: {
            Transport transport = (Transport) component.transportProvider.get();
            NullCheck.requireValue(transport);
            return transport;
         }
      }
   }
}
