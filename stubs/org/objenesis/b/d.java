package org.objenesis.b;

import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * Stand-in for objenesis' StdInstantiatorStrategy under the obfuscated name the code uses; the served
 * objenesis does the work.
 */
public class d extends StdInstantiatorStrategy {
}
