/*
 * Keeps one shared volatile registry, set from t_2.a() when the class is initialised.
 */
package app.proto;

import com.google.protobuf.t_2;

public abstract class ExtensionRegistryHolder {
   public static volatile t_2 defaultRegistry = t_2.a();
}
