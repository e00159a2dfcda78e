/*
 * Kryo serializer for libGDX Array values: it writes the element count as a variable-length int,
 * then each element. If setGenerics reported a final element type, each element goes through that
 * type's serializer with only a null marker. Otherwise each element is written together with its
 * class. The element type set by setGenerics applies to the next write or read only, and both
 * clear it once it has been consumed.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/** Serializes Array objects using the configured serializer for the type. */
public class ArraySerializer extends Serializer<Array> {
  private Class genericType;

  public ArraySerializer () {
    setAcceptsNull(true);
  }

  public void setGenerics (Kryo kryo, Class[] generics) {
    // Only a final element type gets a fixed serializer, since a non-final declared type could
    // hold subclasses whose class has to be recorded per element.
    if (generics != null && kryo.isFinal(generics[0])) {
      genericType = generics[0];
    } else {
      genericType = null;
    }
  }

  public void write (Kryo kryo, Output output, Array array) {
    int length = array.size;
    // The optimize-positive encoding keeps small counts compact; a count of 3 takes one byte.
    output.writeInt(length, true);
    if (length == 0) {
      genericType = null;
      return;
    }

    if (genericType != null) {
      Serializer serializer = kryo.getSerializer(genericType);
      genericType = null;
      for (Object value : array) {
        kryo.writeObjectOrNull(output, value, serializer);
      }
    } else {
      for (Object value : array) {
        kryo.writeClassAndObject(output, value);
      }
    }
  }

  public Array read (Kryo kryo, Input input, Class<Array> type) {
    Array array = new Array();
    // Registering the empty array before any element is read lets elements that refer back to this
    // array resolve to it.
    kryo.reference(array);

    int length = input.readInt(true);
    // Every element takes at least one byte, so never reserve more than the buffered data can hold.
    array.ensureCapacity(Math.min(length, input.limit() - input.position()));

    Class elementClass = genericType;
    if (elementClass != null) {
      Serializer serializer = kryo.getSerializer(elementClass);
      genericType = null;
      for (int i = 0; i < length; i++)
        array.add(kryo.readObjectOrNull(input, elementClass, serializer));
    } else {
      for (int i = 0; i < length; i++)
        array.add(kryo.readClassAndObject(input));
    }

    return array;
  }
}
