/*
 * Protobuf nano messages for a join-transient-rooms exchange: a request with a token and room ids,
 * and an ack with warnings, a status flag, an error code and message, subscribed ids and per-room
 * failure entries. Each class follows one cycle: clear sets proto3 defaults, writeTo and
 * computeSerializedSize skip defaults and null entries in matching ways, and mergeFrom reads tags
 * until end of input, appending to repeated fields. The ack embeds FIZZTransientRoomsFailedAckP
 * and FIZZPWarning.FIZZWarningP as length-delimited submessages, reading each into a fresh
 * instance through readMessage.
 */
package com.syravel.sdk.core.protobuf.nano;

/**
 * Holds the request and the acknowledgement for joining transient rooms, several in one request,
 * with the rooms that were subscribed and those that failed.
 */
public interface FIZZPJoinTransientRooms {

  /**
   * Request message whose public fields are set directly before serializing; token must not be
   * null, because writeTo and computeSerializedSize call token.equals.
   */
  public static final class FIZZJoinTransientRoomsRequestP extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array, created once on first use by double-checked locking; volatile
     * makes the finished array visible to threads that skip the lock.
     */
    private static volatile FIZZJoinTransientRoomsRequestP[] _emptyArray;
    public static FIZZJoinTransientRoomsRequestP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Locks on the library-wide lazy-init lock, and the second null check keeps two threads
        // that both saw null from each creating an array.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZJoinTransientRoomsRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    // string token = 1;
    public String token;

    // repeated string roomIds = 2;
    public String[] roomIds;

    /**
     * Starts from the default state via clear, so token and roomIds are non-null from the start.
     */
    public FIZZJoinTransientRoomsRequestP() {
      clear();
    }

    /**
     * Resets to proto3 defaults and sets cachedSize to -1, which marks the cached serialized size
     * as stale so MessageNano recomputes it; returns this for chaining.
     */
    public FIZZJoinTransientRoomsRequestP clear() {
      token = "";
      // The library's shared empty array, so a cleared request allocates nothing for roomIds.
      roomIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 then field 2; a default token is omitted and null entries are skipped, so
     * roomIds {"a", null, "b"} goes out as two field-2 strings.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      if (roomIds != null && roomIds.length > 0) {
        for (int i = 0; i < roomIds.length; i++) {
          String element = roomIds[i];
          if (element != null) {
            output.writeString(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo emits, since the size becomes the length prefix when
     * this message is nested; it applies the same default and null checks.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!token.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, token);
      }
      if (roomIds != null && roomIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < roomIds.length; i++) {
          String element = roomIds[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Each field-2 tag is the varint 18, which fits in one byte, so tags add one byte per
        // non-null id; for {"ab", "c"} the data is (1+2)+(1+1)=5 bytes plus 2 tag bytes, 7 in all.
        size += 1 * dataCount;
      }
      return size;
    }

    /**
     * Reads tag by tag until readTag returns 0 at end of input; a tag is the field number shifted
     * left three bits ORed with the wire type, so 10 is field 1 and 18 is field 2, both
     * length-delimited.
     */
    @Override
    public FIZZJoinTransientRoomsRequestP mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are skipped by parseUnknownField, which returns false only for an
          // end-group tag, ending this message's parse there.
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
            // getRepeatedFieldArrayLength looks ahead, counts how many consecutive fields carry
            // tag 18 and rewinds, so the array is sized once for the whole run.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 18);
            // New ids are appended after any already present, so merging twice concatenates; one
            // existing id and a run of two on the wire give an array of three.
            int i = roomIds == null ? 0 : roomIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(roomIds, 0, newArray, 0, i);
            }
            // Between values the loop consumes the next tag, known to be 18 from the lookahead;
            // the last value skips readTag so the outer loop reads whatever tag follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            roomIds = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh request; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZJoinTransientRoomsRequestP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZJoinTransientRoomsRequestP(), data);
    }

    /**
     * Parses from a stream until end of input or an end-group tag, so the stream must hold only
     * this message's bytes.
     */
    public static FIZZJoinTransientRoomsRequestP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZJoinTransientRoomsRequestP().mergeFrom(input);
    }
  }

  /**
   * Ack message; errorMsg must be non-null for writeTo and computeSerializedSize, while the array
   * fields tolerate null and are then treated as empty.
   */
  public static final class FIZZJoinTransientRoomsAckP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile FIZZJoinTransientRoomsAckP[] _emptyArray;
    public static FIZZJoinTransientRoomsAckP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZJoinTransientRoomsAckP[0];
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

    // repeated string subscribed = 5;
    public String[] subscribed;

    // repeated FIZZTransientRoomsFailedAckP failed = 6;
    public com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP[] failed;

    public FIZZJoinTransientRoomsAckP() {
      clear();
    }

    public FIZZJoinTransientRoomsAckP clear() {
      // Uses the element classes' shared empty arrays, so cleared acks share one zero-length array
      // per type and allocate nothing.
      warning = com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP.emptyArray();
      status = false;
      errorCode = 0;
      errorMsg = "";
      subscribed = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      failed = com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 6 in order; each warning and failure goes out as a tagged,
     * length-prefixed submessage, and null elements are skipped.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // status is written only when true and errorCode only when non-zero, so an ack with every
      // field at its default serializes to zero bytes.
      if (status != false) {
        output.writeBool(2, status);
      }
      if (errorCode != 0) {
        output.writeInt32(3, errorCode);
      }
      if (!errorMsg.equals("")) {
        output.writeString(4, errorMsg);
      }
      if (subscribed != null && subscribed.length > 0) {
        for (int i = 0; i < subscribed.length; i++) {
          String element = subscribed[i];
          if (element != null) {
            output.writeString(5, element);
          }
        }
      }
      if (failed != null && failed.length > 0) {
        for (int i = 0; i < failed.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP element = failed[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; computeMessageSize covers each submessage's tag, length
     * prefix and body.
     */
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
      if (subscribed != null && subscribed.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < subscribed.length; i++) {
          String element = subscribed[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Field-5 tags are the one-byte varint 42, so one byte per non-null id is added, as for
        // the request's roomIds.
        size += 1 * dataCount;
      }
      if (failed != null && failed.length > 0) {
        for (int i = 0; i < failed.length; i++) {
          com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP element = failed[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    /**
     * Same loop as the request: 16 is field 2 and 24 is field 3, both varints, while 10, 34, 42
     * and 50 are the length-delimited fields 1, 4, 5 and 6.
     */
    @Override
    public FIZZJoinTransientRoomsAckP mergeFrom(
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
          // Each warning in the run is read into a new FIZZWarningP by readMessage, which limits
          // reading to that submessage's length prefix; the array grows by the run's length, after
          // any existing warnings.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = warning == null ? 0 : warning.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(warning, 0, newArray, 0, i);
            }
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
          // The value is stored only if it is in the listed set; any other number is read and
          // dropped, leaving errorCode at its previous value, which is 0 after clear.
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
          case 34: {
            errorMsg = input.readString();
            break;
          }
          case 42: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 42);
            int i = subscribed == null ? 0 : subscribed.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(subscribed, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            subscribed = newArray;
            break;
          }
          // Failures are parsed like warnings: a fresh FIZZTransientRoomsFailedAckP per entry,
          // appended after any already present.
          case 50: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 50);
            int i = failed == null ? 0 : failed.length;
            com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP[] newArray =
                new com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(failed, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.syravel.sdk.core.protobuf.nano.FIZZPJoinTransientRooms.FIZZTransientRoomsFailedAckP();
            input.readMessage(newArray[i]);
            failed = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh ack; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZJoinTransientRoomsAckP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZJoinTransientRoomsAckP(), data);
    }

    public static FIZZJoinTransientRoomsAckP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZJoinTransientRoomsAckP().mergeFrom(input);
    }
  }

  /**
   * One room's failure entry in the ack: its id, error code and message, each written only when
   * not at its default.
   */
  public static final class FIZZTransientRoomsFailedAckP extends
      com.google.protobuf.nano.MessageNano {

    private static volatile FIZZTransientRoomsFailedAckP[] _emptyArray;
    public static FIZZTransientRoomsFailedAckP[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZTransientRoomsFailedAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    // string id = 1;
    public String id;

    // errorCode = 2;
    public int errorCode;

    // string errorMsg = 3;
    public String errorMsg;

    public FIZZTransientRoomsFailedAckP() {
      clear();
    }

    /**
     * Resets to defaults; id and errorMsg must stay non-null, because writeTo and
     * computeSerializedSize call equals on them.
     */
    public FIZZTransientRoomsFailedAckP clear() {
      id = "";
      errorCode = 0;
      errorMsg = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Fields go out in order 1, 2, 3; computeSerializedSize applies the same checks, so the ack's
     * length prefix for this entry matches the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!id.equals("")) {
        output.writeString(1, id);
      }
      if (errorCode != 0) {
        output.writeInt32(2, errorCode);
      }
      if (!errorMsg.equals("")) {
        output.writeString(3, errorMsg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!id.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, id);
      }
      if (errorCode != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(2, errorCode);
      }
      if (!errorMsg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, errorMsg);
      }
      return size;
    }

    /**
     * Tags 10 and 26 are the length-delimited fields 1 and 3, and 16 is field 2 as a varint; when
     * nested, readMessage's limit makes readTag return 0 at the end of the entry.
     */
    @Override
    public FIZZTransientRoomsFailedAckP mergeFrom(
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
          case 10: {
            id = input.readString();
            break;
          }
          // errorCode uses the same filter as the ack: a number outside the listed set is ignored
          // and the previous value stays.
          case 16: {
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
          case 26: {
            errorMsg = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a standalone failure entry from a byte array; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZTransientRoomsFailedAckP parseFrom(
            byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(
          new FIZZTransientRoomsFailedAckP(), data);
    }

    public static FIZZTransientRoomsFailedAckP parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FIZZTransientRoomsFailedAckP().mergeFrom(input);
    }
  }
}
