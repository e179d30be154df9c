/*
 * Defines two nano protobuf messages: a request holding a token and a room id, and an
 * acknowledgement holding repeated warnings, a status flag, an error code and an error message. In
 * each class the fields are public and mutable. clear() resets them to proto3 defaults and
 * invalidates cachedSize. writeTo() and computeSerializedSize() emit and measure only the fields
 * that differ from their default. mergeFrom() reads tagged fields until the input ends and skips
 * unknown tags. The parseFrom() helpers merge into a freshly built instance, so any field absent
 * from the bytes keeps its default.
 */
package com.syravel.sdk.core.protobuf.nano;

public interface FIZZPLeaveTransientRoom {

  public static final class FIZZLeaveTransientRoomRequestP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile FIZZLeaveTransientRoomRequestP[] _emptyArray;
    /**
     * Returns one shared zero-length array, built on first use with double-checked locking. The
     * volatile field lets threads that skip the lock see the finished array, and the second null
     * check stops two racing threads from each assigning one.
     */
    public static FIZZLeaveTransientRoomRequestP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZLeaveTransientRoomRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    // string token = 1;
    public String token;

    // string roomId = 2;
    public String roomId;

    public FIZZLeaveTransientRoomRequestP() {
      clear();
    }

    /**
     * Sets the strings to empty rather than null because writeTo and computeSerializedSize call
     * equals on them. Setting cachedSize to -1 forces the next size query to recompute.
     */
    public FIZZLeaveTransientRoomRequestP clear() {
      token = "";
      roomId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field is written only when it differs from its default, so an empty token and an unset
      // token produce the same bytes. token and roomId must be non-null here, or equals throws.
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      if (!roomId.equals("")) {
        output.writeString(2, roomId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must mirror writeTo field for field, because getSerializedSize caches this count and
      // length prefixes of enclosing messages rely on it; a mismatch corrupts nested output.
      int size = super.computeSerializedSize();
      if (!token.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, token);
      }
      if (!roomId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, roomId);
      }
      return size;
    }

    @Override
    public FIZZLeaveTransientRoomRequestP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Each tag packs the field number and wire type as (field << 3) | type, so 10 is field 1
        // length-delimited and 18 is field 2 length-delimited. A tag of 0 means the input is
        // exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Java matches cases by value, so placing default before the numbered cases does not
          // shadow them. parseUnknownField skips the field and returns false on an end-group tag,
          // which ends this message.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.
                  parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            token = input.readString();
            break;
          }
          case 18: {
            roomId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static FIZZLeaveTransientRoomRequestP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZLeaveTransientRoomRequestP(), data);
    }

    public static FIZZLeaveTransientRoomRequestP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZLeaveTransientRoomRequestP().mergeFrom(input);
    }
  }

  public static final class FIZZLeaveTransientRoomAckP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile FIZZLeaveTransientRoomAckP[] _emptyArray;
    public static FIZZLeaveTransientRoomAckP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZLeaveTransientRoomAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated warning = 1;
    public com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] warning;

    // bool status = 2;
    public boolean status;

    // errorCode = 3;
    public int errorCode;

    // string errorMsg = 4;
    public String errorMsg;

    public FIZZLeaveTransientRoomAckP() {
      clear();
    }

    /**
     * warning is reset to the shared empty array instead of null, so readers can iterate without a
     * null check.
     */
    public FIZZLeaveTransientRoomAckP clear() {
      warning = com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP.emptyArray();
      status = false;
      errorCode = 0;
      errorMsg = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null slots are skipped, so [w, null] serializes the same as [w]. Each element is written
      // as its own field-1 record.
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // status is emitted only when true and errorCode only when nonzero, matching the default
      // omission used for the strings.
      if (status != false) {
        output.writeBool(2, status);
      }
      if (errorCode != 0) {
        output.writeInt32(3, errorCode);
      }
      if (!errorMsg.equals("")) {
        output.writeString(4, errorMsg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (status != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, status);
      }
      if (errorCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(3, errorCode);
      }
      if (!errorMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, errorMsg);
      }
      return size;
    }

    @Override
    public FIZZLeaveTransientRoomAckP mergeFrom(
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
          // getRepeatedFieldArrayLength counts the consecutive field-1 records starting here and
          // rewinds, so the whole run is read in one pass and appended to warnings already merged.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = warning == null ? 0 : warning.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(warning, 0, newArray, 0, i);
            }
            // Example: with 2 warnings held and a run of 3, newArray has length 5. Slots 0 and 1
            // are copied. Slots 2 and 3 are each read and followed by readTag, which consumes the
            // next field-1 tag. Slot 4 is read without it, because the outer loop reads the tag
            // after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
            input.readMessage(newArray[i]);
            warning = newArray;
            break;
          }
          case 16: {
            status = input.readBool();
            break;
          }
          // Tag 24 is field 3 as a varint. Only the listed values are stored. Any other number is
          // read and dropped rather than kept as an unknown field, so errorCode keeps its previous
          // value (0 on a fresh instance).
          case 24: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 100:
              case 101:
              case 102:
              case 103:
              case 104:
              case 200:
              case 201:
              case 202:
              case 203:
              case 204:
              case 205:
              case 206:
              case 207:
              case 208:
              case 209:
              case 210:
              case 211:
              case 212:
              case 213:
              case 214:
              case 215:
              case 216:
              case 217:
              case 218:
              case 219:
              case 220:
              case 221:
              case 222:
              case 223:
              case 224:
              case 225:
              case 226:
              case 300:
              case 301:
              case 302:
              case 303:
              case 304:
              case 400:
              case 500:
              case 600:
              case 700:
              case 701:
              case 702:
              case 703:
              case 704:
              case 705:
              case 800:
              case 801:
              case 802:
              case 803:
              case 804:
              case 805:
              case 806:
              case 807:
              case 808:
              case 809:
              case 810:
              case 811:
              case 812:
              case 813:
              case 814:
              case 815:
              case 816:
              case 817:
              case 819:
              case 900:
              case 901:
              case 1000:
              case 1001:
                errorCode = value;
                break;
            }
            break;
          }
          // Tag 34 is field 4, length-delimited.
          case 34: {
            errorMsg = input.readString();
            break;
          }
        }
      }
    }

    public static FIZZLeaveTransientRoomAckP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZLeaveTransientRoomAckP(), data);
    }

    public static FIZZLeaveTransientRoomAckP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZLeaveTransientRoomAckP().mergeFrom(input);
    }
  }
}
