/*
 * Lists four shape kinds as plain constants with no data.
 */
package com.wellarex.onegunhero.physics;

public enum ShapeType {
	Box, Circle, Polygon, Edge
}
