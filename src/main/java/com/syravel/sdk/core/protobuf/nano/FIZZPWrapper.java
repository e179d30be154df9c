/*
 * Defines two nano-protobuf messages, one wrapping a string and one an int32, each with a single
 * field number 1. The constructor calls clear, so a new message starts at the default with no
 * cached size. writeTo and computeSerializedSize both skip the field while it equals that default,
 * and mergeFrom reads tags until the input ends, so an empty body parses back to the default. The
 * parseFrom helpers build a new message and merge into it.
 */
package com.syravel.sdk.core.protobuf.nano;

/**
 * Wrapper messages for optional scalar fields: a null wrapper means absent, a present wrapper
 * carries its value even when that value is the default.
 */
public interface FIZZPWrapper {

  public static final class StringValueP extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array, built once; volatile so that the unlocked first check sees a fully
     * published array.
     */
    private static volatile StringValueP[] _emptyArray;
    public static StringValueP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Checks again under the library's lock so that two threads racing here still create only
        // one array.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new StringValueP[0];
          }
        }
      }
      return _emptyArray;
    }

    // string value = 1;
    public String value;

    public StringValueP() {
      clear();
    }

    public StringValueP clear() {
      value = "";
      // Marks the cached serialized size as unknown, since the value has just been reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An empty string is the default and is left off the wire, matching computeSerializedSize
      // below.
      if (!value.equals("")) {
        output.writeString(1, value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!value.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, value);
      }
      return size;
    }

    @Override
    public StringValueP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads one tag per pass; each case either returns or breaks back into the loop.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input has no more bytes.
          case 0:
            return this;
          default: {
            // Skips fields this message does not know; a false result stops the parse, keeping
            // what was read so far.
            if (!com.google.protobuf.nano.WireFormatNano.
                  parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a later field 1
          // overwrites an earlier value.
          case 10: {
            value = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new message; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static StringValueP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new StringValueP(), data);
    }

    public static StringValueP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new StringValueP().mergeFrom(input);
    }
  }

  public static final class Int32ValueP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile Int32ValueP[] _emptyArray;
    public static Int32ValueP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Int32ValueP[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 value = 1;
    public int value;

    public Int32ValueP() {
      clear();
    }

    public Int32ValueP clear() {
      value = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Zero is the default, so a wrapper holding 0 writes no bytes for its field.
      if (value != 0) {
        output.writeInt32(1, value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (value != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, value);
      }
      return size;
    }

    @Override
    public Int32ValueP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.
                  parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
          case 8: {
            value = input.readInt32();
            break;
          }
        }
      }
    }

    public static Int32ValueP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new Int32ValueP(), data);
    }

    public static Int32ValueP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Int32ValueP().mergeFrom(input);
    }
  }
}
