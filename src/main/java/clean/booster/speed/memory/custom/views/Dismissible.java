/*
 * Declares a single dismiss callback for objects that can be closed.
 */
package clean.booster.speed.memory.custom.views;

public interface Dismissible {
    void dismiss();
}
