/*
 * Plain mutable pair of ints, read and written directly as public fields.
 */
package clean.booster.speed.memory.battery;

public class BatteryPair {
    public int first;

    public int second;
}
