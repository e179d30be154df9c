/*
 * Defines one nano protobuf message with repeated warnings, a token, a room id, repeated room
 * extensions, several string fields, an error code and an error message. clear() sets every field
 * to its default: empty strings, shared empty arrays and zero. writeTo() and
 * computeSerializedSize() walk the fields in number order, skipping defaults and null array slots.
 * mergeFrom() consumes tags until the input ends. Both repeated fields grow by appending each run
 * of records, so merging twice accumulates elements, while scalar fields keep the last value read.
 */
package com.syravel.sdk.core.protobuf.nano;

public interface FIZZPOnAction {

  public static final class FIZZOnActionRequestP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile FIZZOnActionRequestP[] _emptyArray;
    /**
     * Hands out a single zero-length array built once under InternalNano.LAZY_INIT_LOCK. It serves
     * as the default for array fields so that clear() does not allocate.
     */
    public static FIZZOnActionRequestP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZOnActionRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated warning = 1;
    public com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] warning;

    // string token = 2;
    public String token;

    // string roomID = 3;
    public String roomID;

    // repeated extensions = 4;
    public com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP[] extensions;

    // string timestamp = 5;
    public String timestamp;

    // string nick = 6;
    public String nick;

    // string id = 7;
    public String id;

    // string fizzUserId = 8;
    public String fizzUserId;

    // string pubTimestamp = 9;
    public String pubTimestamp;

    // errorCode = 10;
    public int errorCode;

    // string errorMsg = 11;
    public String errorMsg;

    public FIZZOnActionRequestP() {
      clear();
    }

    /**
     * Every String is set to empty, never null, because serialization calls equals on each one;
     * assigning null to any of them makes writeTo throw NullPointerException. cachedSize = -1
     * discards any size computed before the reset.
     */
    public FIZZOnActionRequestP clear() {
      warning = com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP.emptyArray();
      token = "";
      roomID = "";
      extensions = com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP
          .emptyArray();
      timestamp = "";
      nick = "";
      id = "";
      fizzUserId = "";
      pubTimestamp = "";
      errorCode = 0;
      errorMsg = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Warnings go out first as field 1, one length-delimited record per non-null element, in
      // array order.
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (!token.equals("")) {
        output.writeString(2, token);
      }
      if (!roomID.equals("")) {
        output.writeString(3, roomID);
      }
      // Extensions are written as field 4 records, after roomID and before timestamp on the wire.
      // Null entries are dropped.
      if (extensions != null && extensions.length > 0) {
        for (int i = 0; i < extensions.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP element
              = extensions[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (!timestamp.equals("")) {
        output.writeString(5, timestamp);
      }
      if (!nick.equals("")) {
        output.writeString(6, nick);
      }
      if (!id.equals("")) {
        output.writeString(7, id);
      }
      if (!fizzUserId.equals("")) {
        output.writeString(8, fizzUserId);
      }
      if (!pubTimestamp.equals("")) {
        output.writeString(9, pubTimestamp);
      }
      // errorCode is written as a plain int32 without checking it against the values mergeFrom
      // accepts. A value outside that set is sent but would be discarded when this class reads it
      // back.
      if (errorCode != 0) {
        output.writeInt32(10, errorCode);
      }
      if (!errorMsg.equals("")) {
        output.writeString(11, errorMsg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // For each field writeTo would emit, adds its tag plus its length-prefixed or varint
      // payload. Any change to the conditions in one method must be made in the other, or the
      // cached size will not match the written bytes.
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
      if (!token.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, token);
      }
      if (!roomID.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, roomID);
      }
      if (extensions != null && extensions.length > 0) {
        for (int i = 0; i < extensions.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP element
              = extensions[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(4, element);
          }
        }
      }
      if (!timestamp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, timestamp);
      }
      if (!nick.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, nick);
      }
      if (!id.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, id);
      }
      if (!fizzUserId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, fizzUserId);
      }
      if (!pubTimestamp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, pubTimestamp);
      }
      if (errorCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, errorCode);
      }
      if (!errorMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, errorMsg);
      }
      return size;
    }

    @Override
    public FIZZOnActionRequestP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Tags by field: 10 warning, 18 token, 26 roomID, 34 extensions, 42 timestamp, 50 nick, 58
        // id, 66 fizzUserId, 74 pubTimestamp, 90 errorMsg, all (n << 3) | 2. The exception is 80
        // errorCode, which is (10 << 3) | 0, a varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unrecognised tags are skipped. A false return from parseUnknownField, on an end-group
          // tag, stops parsing and returns what was read so far.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.
                  parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // The outer loop has already consumed the first element's tag. The run of consecutive
          // warning records is counted, then read as one block and appended after any warnings
          // already present.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = warning == null ? 0 : warning.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(warning, 0, newArray, 0, i);
            }
            // Example: an empty warning array and a run of 1 give newArray length 1. This loop
            // body never runs and only the final read below happens.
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
          case 18: {
            token = input.readString();
            break;
          }
          case 26: {
            roomID = input.readString();
            break;
          }
          // Extensions use the same append scheme. With 1 extension held and a run of 2, newArray
          // has length 3: slot 0 is copied, slot 1 is read followed by readTag, and slot 2 is read
          // last.
          case 34: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 34);
            int i = extensions == null ? 0 : extensions.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(extensions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPRoomExtension.FIZZRoomExtensionP();
            input.readMessage(newArray[i]);
            extensions = newArray;
            break;
          }
          case 42: {
            timestamp = input.readString();
            break;
          }
          case 50: {
            nick = input.readString();
            break;
          }
          case 58: {
            id = input.readString();
            break;
          }
          case 66: {
            fizzUserId = input.readString();
            break;
          }
          case 74: {
            pubTimestamp = input.readString();
            break;
          }
          // Only values in this list reach errorCode. Anything else, such as a negative number, is
          // consumed and ignored, so errorCode keeps whatever it held before this tag.
          case 80: {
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
          case 90: {
            errorMsg = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Starts from a cleared instance, so fields absent from data stay at their defaults. Malformed
     * input surfaces as InvalidProtocolBufferNanoException.
     */
    public static FIZZOnActionRequestP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZOnActionRequestP(), data);
    }

    /**
     * Reads from the current position of input until a zero tag or an end-group tag. The input
     * stays with the caller, positioned after the last field read.
     */
    public static FIZZOnActionRequestP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZOnActionRequestP().mergeFrom(input);
    }
  }
}
