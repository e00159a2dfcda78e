/*
 * Fluent builder that records Box2D body settings and, in build, creates the body in the shared
 * PhysicsWorld.instance.world. Setters only store values, and nothing touches Box2D until build.
 * build runs initBodyDef, then createShape unless setShape supplied a shape, then createFixture,
 * and converts lengths with UnitConverter.toMeters along the way. The last call among setBox,
 * setCircle and setPolygon decides the shape. The default is a box with half extents of 1, and a
 * shape given to setShape overrides all of them.
 */
package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class BodyBuilder {

	private BodyDef.BodyType bodyType = BodyDef.BodyType.StaticBody;
	/**
	 * Starts with density, friction and restitution of 1. setMaterial calls set on this object
	 * instead of replacing the reference.
	 */
	private Material material;
	private float positionX = 0;
	private float positionY = 0;
	private float angle = 0;
	private float offsetX = 0;
	private float offsetY = 0;
	/**
	 * -1 marks these as unset, and createFixture then leaves the FixtureDef filter defaults in
	 * place.
	 */
	private short categoryBits = -1;
	private short maskBits = -1;
	private boolean bullet = false;
	private ShapeType shapeType = ShapeType.Box;
	private float halfWidth = 1;
	private float halfHeight = 1;
	private float radius = 1;
	private float edgeX1 = 0;
	private float edgeX2 = 0;
	private float edgeY1 = 0;
	private float edgeY2 = 0;
	private boolean fixedRotation = false;
	private boolean sensor = false;
	/**
	 * Passed to PolygonShape.set without unit conversion, so these must already be in meters,
	 * unlike the other lengths here.
	 */
	private Vector2[] vertices;
	BodyDef bodyDef;
	Shape shape;
	FixtureDef fixtureDef;
	
	public BodyBuilder() {
		material = new Material(1, 1, 1);
	}
	
	public static BodyBuilder create() {
		return new BodyBuilder();
	}
	
	/**
	 * The body is added to PhysicsWorld.instance.world. The shape is disposed once the fixture
	 * exists, including one passed to setShape, so that shape can't be used again afterwards.
	 */
	public Body build() {
		initBodyDef();
		if(shape == null)
			createShape();
		createFixture();
		// The world is reached through a static instance, so PhysicsWorld.instance must exist
		// before build is called.
		Body body = PhysicsWorld.instance.world.createBody(bodyDef);
		body.createFixture(fixtureDef);
		body.setBullet(bullet);
		body.setFixedRotation(fixedRotation);
		shape.dispose();
		return body;
	}
	
	private void initBodyDef() {
		bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		// Position is converted to meters, while angle is used as given, in radians as Box2D
		// expects.
		bodyDef.position.set(new Vector2(UnitConverter.toMeters(positionX), UnitConverter.toMeters(positionY)));
		bodyDef.angle = angle;
	}
	
	private void createShape() {
		if(isEdge()) {
			EdgeShape edge = new EdgeShape();
			edge.set(new Vector2(UnitConverter.toMeters(edgeX1), UnitConverter.toMeters(edgeY1)), 
					new Vector2(UnitConverter.toMeters(edgeX2), UnitConverter.toMeters(edgeY2)));
			shape = edge;
			return;
		}
		if(isCircle()) {
			CircleShape circle = new CircleShape();
			circle.setRadius(UnitConverter.toMeters(radius));
			shape = circle;
			return;
		}
		if(isPolygon()) {
			PolygonShape polygon = new PolygonShape();
			polygon.set(vertices);
			shape = polygon;
			return;
		}
		// Fallback when no other type matches: a box centred at the converted offset inside the
		// body, with no rotation of its own.
		PolygonShape boxShape = new PolygonShape();
		Vector2 offset = new Vector2(UnitConverter.toMeters(offsetX), UnitConverter.toMeters(offsetY));
		boxShape.setAsBox(UnitConverter.toMeters(halfWidth), UnitConverter.toMeters(halfHeight), offset, 0);
		shape = boxShape;
	}
	
	private void createFixture() {
		fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = material.density;
		fixtureDef.friction = material.friction;
		fixtureDef.restitution = material.restitution;
		fixtureDef.isSensor = sensor;
		// Each filter field is overwritten only when it was set, so category and mask can be given
		// independently.
		if(categoryBits != -1)
			fixtureDef.filter.categoryBits = categoryBits;
		if(maskBits != -1)
			fixtureDef.filter.maskBits = maskBits;
	}
	
	public BodyBuilder setBodyType(BodyDef.BodyType type) {
		this.bodyType = type;
		return this;
	}
	
	public BodyBuilder setMaterialValues(float density, float friction, float restitution) {
		material.density = density;
		material.friction = friction;
		material.restitution = restitution;
		return this;
	}
	
	public BodyBuilder setMaterial(Material material) {
		this.material.set(material);
		return this;
	}
	
	public BodyBuilder setCategoryBits(short categoryBits) {
		this.categoryBits = categoryBits;
		return this;
	}
	
	public BodyBuilder setMaskBits(short maskBits) {
		this.maskBits = maskBits;
		return this;
	}
	
	public BodyBuilder setBullet(boolean isBullet) {
		this.bullet = isBullet;
		return this;
	}
	
	public BodyBuilder setFixedRotation(boolean isFixed) {
		this.fixedRotation = isFixed;
		return this;
	}
	
	public BodyBuilder setSensor(boolean isSensor) {
		this.sensor = isSensor;
		return this;
	}
	
	public BodyBuilder setBox(float halfWidth, float halfHeight) {
		shapeType = ShapeType.Box;
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
		return this;
	}
	
	public BodyBuilder setCircle(float radius) {
		shapeType = ShapeType.Circle;
		this.radius = radius;
		return this;
	}
	
	public BodyBuilder setPolygon(Vector2[] vertices) {
		shapeType = ShapeType.Polygon;
		this.vertices = vertices;
		return this;
	}
	
	/**
	 * The supplied shape is used as is, so box, circle and polygon sizes and unit conversion do
	 * not apply to it.
	 */
	public BodyBuilder setShape(Shape shape) {
		this.shape = shape;
		return this;
	}
	
	private boolean isEdge() {
		return shapeType == ShapeType.Edge;
	}
	
	private boolean isCircle() {
		return shapeType == ShapeType.Circle;
	}
	
	private boolean isPolygon() {
		return shapeType == ShapeType.Polygon;
	}
}
