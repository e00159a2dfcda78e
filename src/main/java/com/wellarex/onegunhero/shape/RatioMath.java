/*
 * Scales value by x/(x·k + b), nearing value/k as x grows.
 */
package com.wellarex.onegunhero.shape;

public class RatioMath {
   public static float saturate(float value, float x, float k, float b) {
      return value * x / (x * k + b);
   }
}
