/*
 * Pause callback with an empty body; pausing changes no item and no view.
 */
package app.particle;

public final class ParticlePauseListener implements g6.c_2 {
   @Override
   public final void onPause() {
   }
}
