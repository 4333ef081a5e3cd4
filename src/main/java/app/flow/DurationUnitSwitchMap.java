/*
 * Builds a table from each DurationUnit ordinal to a fixed case number from 1 to 7. A switch over
 * DurationUnit can then use stable integers whatever the enum's runtime ordering.
 */
package app.flow;

import kotlin.time.DurationUnit;

public abstract class DurationUnitSwitchMap {
   public static final int[] $SwitchMap$kotlin$time$DurationUnit;

   static {
      // Sized by the runtime enum, so every ordinal has a slot; a unit given no entry stays 0.
      int[] map = new int[DurationUnit.values().length];
      // Each NoSuchFieldError is swallowed, so a runtime DurationUnit lacking that constant leaves
      // its slot at 0 instead of failing class initialization.
      try {
         map[DurationUnit.NANOSECONDS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.MICROSECONDS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.MILLISECONDS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.SECONDS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.MINUTES.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.HOURS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[DurationUnit.DAYS.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlin$time$DurationUnit = map;
   }
}
