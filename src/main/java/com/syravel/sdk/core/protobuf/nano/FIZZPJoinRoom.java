/*
 * Defines the two protocol-buffer nano messages for joining a room: a request with a token, a room
 * ID and an optional password, and an acknowledgement with warnings, the users in the room, a
 * status flag, a timestamp and error details. Each constructor calls clear to set every field to
 * its default. writeTo emits only the fields that differ from their defaults, and
 * computeSerializedSize adds up the same fields under the same conditions. mergeFrom reads tags
 * until tag 0 or a tag that cannot be skipped, and overwrites or appends the fields it finds.
 */
package com.syravel.sdk.core.protobuf.nano;

/**
 * join room消息<br />
 * 发送 FIZZJoinRoomRequestP<br />
 * 收到 FIZZJoinRoomAckP<br />
 */
public interface FIZZPJoinRoom {
  /**
   * 进房返回
   */
  public static final class FIZZJoinRoomAckP extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array, created once; volatile so the double-checked null test in
     * emptyArray sees a fully published value.
     */
    private static volatile FIZZJoinRoomAckP[] _emptyArray;
    public static FIZZJoinRoomAckP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // The second null check runs under the library-wide lock, so two threads racing here still
        // create only one array.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZJoinRoomAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Repeated field 1; clear sets it to the shared empty array rather than null, and writeTo and
     * computeSerializedSize skip null entries.
     */
    public com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] warning;
    /**
     * 房间内的用户
     */
    public com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP[] userInRoom;
    /**
     * true 成功，false 出错
     */
    public boolean status;
    /**
     * 返回时间戳
     */
    public String timestamp;
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 失败时的原因
     */
    public String errorMsg;

    public FIZZJoinRoomAckP() {
      // Fields start at their defaults, so a fresh instance serializes to zero bytes.
      clear();
    }

    public FIZZJoinRoomAckP clear() {
      warning = com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP.emptyArray();
      userInRoom = com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP.emptyArray();
      status = false;
      timestamp = "";
      errorCode = 0;
      errorMsg = "";
      // -1 marks the cached serialized size as stale, so the next size query recomputes it after
      // the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // One length-delimited record with field number 1 is written for each non-null element, in
      // array order.
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.userInRoom != null && this.userInRoom.length > 0) {
        for (int i = 0; i < this.userInRoom.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP element = this.userInRoom[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // false is the default, so it is left off the wire; a reader that sees no field 3 also gets
      // false.
      if (this.status != false) {
        output.writeBool(3, this.status);
      }
      // String fields must be non-null here, because equals is called on them; an empty string is
      // treated as absent.
      if (!this.timestamp.equals("")) {
        output.writeString(4, this.timestamp);
      }
      if (this.errorCode != 0) {
        output.writeInt32(5, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        output.writeString(6, this.errorMsg);
      }
      // Appends whatever output the base class adds after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Every condition below must match the one in writeTo, or the computed size would not match
      // the bytes actually written.
      int size = super.computeSerializedSize();
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (this.userInRoom != null && this.userInRoom.length > 0) {
        for (int i = 0; i < this.userInRoom.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP element = this.userInRoom[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      if (this.status != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(3, this.status);
      }
      if (!this.timestamp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.timestamp);
      }
      if (this.errorCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.errorMsg);
      }
      return size;
    }

    @Override
    public FIZZJoinRoomAckP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Each tag combines the field number and wire type as number << 3 | type; for example 10 is
      // field 1 with type 2 (length-delimited), and 40 is field 5 with type 0 (varint).
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, so parsing ends normally.
          case 0:
            return this;
          default: {
            // Unrecognised fields are skipped and not kept; parsing stops early only when the
            // library reports it cannot continue, as on an end-group tag.
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts how many consecutive field-1 records start here, so a run of elements is read
            // into one array allocation.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Merging appends to existing warnings: with 2 already held and 3 on the wire,
            // newArray has length 5, slots 0–1 are copied, and slots 2–4 are parsed.
            int i = this.warning == null ? 0 : this.warning.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.warning, 0, newArray, 0, i);
            }
            // Each element except the last is followed by readTag, which consumes the repeated
            // field-1 tag before the next element.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP();
            input.readMessage(newArray[i]);
            this.warning = newArray;
            break;
          }
          // Same append-and-read pattern as warnings, using field 2 for the users in the room.
          case 18: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            int i = this.userInRoom == null ? 0 : this.userInRoom.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.userInRoom, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPUserRoom.FIZZUserRoomP();
            input.readMessage(newArray[i]);
            this.userInRoom = newArray;
            break;
          }
          case 24: {
            // A later occurrence of the same scalar tag overwrites the earlier value.
            this.status = input.readBool();
            
            break;
          }
          case 34: {
            this.timestamp = input.readString();
            
            break;
          }
          case 40: {
            // The raw int32 is read first, so the bytes are consumed even when the value is then
            // discarded.
            int value = input.readInt32();

            // Only known error codes are taken over.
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
                this.errorCode = value;
                
                break;
              // An unlisted value such as 999 leaves errorCode unchanged, so after clear it stays
              // 0.
              default:
                break;
            }
            break;
          }
          // Field 6, length-delimited; a later occurrence replaces the earlier message.
          case 50: {
            this.errorMsg = input.readString();
            
            break;
          }
        }
      }
    }

    /**
     * Builds a fresh message and fills it from the whole array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZJoinRoomAckP parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZJoinRoomAckP(), data);
    }

    public static FIZZJoinRoomAckP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads from the stream's current position until tag 0 or an unskippable tag.
      return new FIZZJoinRoomAckP().mergeFrom(input);
    }
  }

  /**
   * 进房请求
   */
  public static final class FIZZJoinRoomRequestP extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Same lazily created, lock-guarded shared empty array as in the acknowledgement class.
     */
    private static volatile FIZZJoinRoomRequestP[] _emptyArray;
    public static FIZZJoinRoomRequestP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZJoinRoomRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; like roomID and password, it defaults to the empty string and is written only when
     * non-empty.
     */
    public String token;
    /**
     * 房间ID
     */
    public String roomID;
    /**
     * 进房秘钥，选填
     */
    public String password;

    public FIZZJoinRoomRequestP() {
      // Every string starts as "", so a null check is not needed before the equals calls in
      // writeTo.
      clear();
    }

    public FIZZJoinRoomRequestP clear() {
      token = "";
      roomID = "";
      password = "";
      // Invalidates the cached size, as in the acknowledgement class.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields are written in field-number order 1, 2, 3, each as a length-delimited string.
      if (!this.token.equals("")) {
        output.writeString(1, this.token);
      }
      if (!this.roomID.equals("")) {
        output.writeString(2, this.roomID);
      }
      if (!this.password.equals("")) {
        // An empty password is left off entirely, so the receiver cannot tell it from one that was
        // never set.
        output.writeString(3, this.password);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Conditions mirror writeTo one for one, so the size matches the emitted bytes.
      int size = super.computeSerializedSize();
      if (!this.token.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.token);
      }
      if (!this.roomID.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.roomID);
      }
      if (!this.password.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.password);
      }
      return size;
    }

    @Override
    public FIZZJoinRoomRequestP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped and discarded, so re-serializing drops them.
            if (!com.google.protobuf.nano.WireFormatNano
                .parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.token = input.readString();
            
            break;
          }
          case 18: {
            this.roomID = input.readString();
            
            break;
          }
          case 26: {
            // Any repeated field-3 record overwrites the earlier password.
            this.password = input.readString();
            
            break;
          }
        }
      }
    }

    public static FIZZJoinRoomRequestP parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Returns a new instance, so no previous state leaks into the result.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZJoinRoomRequestP(), data);
    }

    public static FIZZJoinRoomRequestP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZJoinRoomRequestP().mergeFrom(input);
    }
  }
}
