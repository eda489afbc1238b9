/*
 * Holds one process-wide boolean that is false until code assigns it.
 */
package clean.booster.speed.memory.utility.settings;

public class ConfigFlags {

  public static boolean enabled = false;

}
