/*
 * Defines the two wire messages of a profile fetch as protobuf nano classes: a request carrying
 * four strings, and an acknowledgement carrying nested profile messages, room and warning lists,
 * app strings, a status flag and an error code. Both classes follow the same cycle. The
 * constructor calls clear() to set defaults. writeTo() and computeSerializedSize() emit and
 * measure only fields that differ from those defaults, and mergeFrom() reads tags until input
 * ends, filling fields in place. The static parseFrom() methods create a fresh instance and merge
 * into it.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace: nested classes of an interface are implicitly public and static, so
 * callers name them as FIZZPFetchProfile.FIZZFetchProfileRequestP and
 * FIZZPFetchProfile.FIZZFetchProfileAckP.
 */
public interface FIZZPFetchProfile {
  // ======================================================================
  // Fetch Profile Request/Ack
  // ======================================================================
  public static final class FIZZFetchProfileRequestP extends
      MessageNano {

    /**
     * Shared zero-length array, created on first use; volatile so a thread that reads it outside
     * the lock sees the fully constructed array once another thread has published it.
     */
    private static volatile FIZZFetchProfileRequestP[] _emptyArray;
    /**
     * Returns the same zero-length instance on every call, using double-checked locking on the
     * library-wide InternalNano.LAZY_INIT_LOCK. The outer null test avoids taking the lock after
     * the first call, and the inner test stops two threads that both passed the outer test from
     * each creating an array.
     */
    public static FIZZFetchProfileRequestP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchProfileRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string token = 1;
    public String token;

    // optional string deviceToken = 2;
    public String deviceToken;

    // optional string language = 3;
    public String language;

    // optional string lastFetched = 4;
    public String lastFetched;

    /**
     * Starting in the cleared state guarantees the string fields are non-null before writeTo() or
     * computeSerializedSize() call equals() on them.
     */
    public FIZZFetchProfileRequestP() {
      clear();
    }

    /**
     * Resets every field to its empty default and returns this for chaining. Reusing one instance
     * for another mergeFrom() needs this call first, because mergeFrom() only overwrites fields
     * present in the input.
     */
    public FIZZFetchProfileRequestP clear() {
      token = "";
      deviceToken = "";
      language = "";
      lastFetched = "";
      // -1 marks the cached serialized size as unknown, so the next size query recomputes it
      // instead of reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in field-number order and skips any string equal to the empty default, so an
     * empty value and an unset one produce the same bytes and both read back as empty. Callers who
     * assign fields directly must keep them non-null, since equals() is called on each one.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.token.equals("")) {
        output.writeString(1, this.token);
      }
      if (!this.deviceToken.equals("")) {
        output.writeString(2, this.deviceToken);
      }
      if (!this.language.equals("")) {
        output.writeString(3, this.language);
      }
      if (!this.lastFetched.equals("")) {
        output.writeString(4, this.lastFetched);
      }
      // Lets the base class write its own part after the declared fields; its size is counted by
      // the matching super call in computeSerializedSize().
      super.writeTo(output);
    }

    /**
     * Must apply exactly the same skip conditions as writeTo(). When this message is nested, its
     * length prefix comes from this size, and a mismatch would misalign every byte read after it.
     * computeStringSize counts tag, length varint and UTF-8 bytes: token "abc" adds 1 + 1 + 3 = 5.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
      }
      if (!this.deviceToken.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceToken);
      }
      if (!this.language.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.language);
      }
      if (!this.lastFetched.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.lastFetched);
      }
      return size;
    }

    /**
     * Reads tags until readTag() returns 0 at the end of input, or until an end-group tag stops
     * the loop, and assigns each known field as it arrives. A field that repeats keeps its last
     * value, and fields absent from the input keep whatever they held before the call. Each tag is
     * (number << 3) | wire type, so the length-delimited strings in fields 1 to 4 arrive as 10,
     * 18, 26 and 34.
     */
    @Override
    public FIZZFetchProfileRequestP mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Placing default before the numbered cases changes nothing, since Java matches the
          // constants first. Undeclared fields are stepped over rather than failing the parse;
          // parseUnknownField returns false on an end-group tag, which ends this message.
          default: {
            if (!WireFormatNano.parseUnknownField(
                    input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.token = input.readString();
            break;
          }
          case 18: {
            this.deviceToken = input.readString();
            break;
          }
          case 26: {
            this.language = input.readString();
            break;
          }
          case 34: {
            this.lastFetched = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new instance; malformed or truncated data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZFetchProfileRequestP parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FIZZFetchProfileRequestP(), data);
    }

    /**
     * Reads from a stream the caller already positioned; the fresh instance keeps values from any
     * earlier parse out of the result.
     */
    public static FIZZFetchProfileRequestP parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchProfileRequestP().mergeFrom(input);
    }
  }

  /**
   * Acknowledgement for the profile fetch. It uses the same write, size and merge cycle as the
   * request, extended to nested messages, repeated message lists, a boolean and an int32.
   */
  public static final class FIZZFetchProfileAckP extends
      MessageNano {

    /**
     * Same lazily created shared empty array as the request's, for arrays of acknowledgements.
     */
    private static volatile FIZZFetchProfileAckP[] _emptyArray;
    public static FIZZFetchProfileAckP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchProfileAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional .FIZZUserProfileP userProfile = 1;
    public FIZZPUserProfile.FIZZUserProfileP userProfile;

    // optional .FIZZFizzProfileP fizzProfile = 2;
    public FIZZPFizzProfile.FIZZFizzProfileP fizzProfile;

    // repeated .FIZZUserRoomP rooms = 3;
    public FIZZPUserRoom.FIZZUserRoomP[] rooms;

    // optional string app_name = 4;
    public String appName;

    // optional string app_flags = 5;
    public String appFlags;

    // optional string app_id = 6;
    public String appId;

    // optional string timestamp = 7;
    public String timestamp;

    // repeated .FIZZWarningP warning = 8;
    public FIZZPWarning.FIZZWarningP[] warning;

    // optional bool status = 9;
    public boolean status;

    // optional int32 errorCode = 10;
    public int errorCode;

    // optional string errorMsg = 11;
    public String errorMsg;

    // optional string maxRoomMetaTimeStamp = 12;
    public String maxRoomMetaTimeStamp;

    public FIZZFetchProfileAckP() {
      clear();
    }

    /**
     * Nested messages become null, meaning absent. rooms and warning instead get the shared
     * zero-length arrays of their element types, so code iterating them after a clear sees no
     * elements without needing a null check.
     */
    public FIZZFetchProfileAckP clear() {
      userProfile = null;
      fizzProfile = null;
      rooms = FIZZPUserRoom.FIZZUserRoomP.emptyArray();
      appName = "";
      appFlags = "";
      appId = "";
      timestamp = "";
      warning = FIZZPWarning.FIZZWarningP.emptyArray();
      status = false;
      errorCode = 0;
      errorMsg = "";
      maxRoomMetaTimeStamp = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Nested messages are written only when non-null. Each repeated field writes one tag-3 or
     * tag-8 entry per non-null element, so null slots in an array are dropped and the count read
     * back can be smaller than the array's length. status false and errorCode 0 are never written,
     * so a reader cannot tell them from absent fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.userProfile != null) {
        output.writeMessage(1, this.userProfile);
      }
      if (this.fizzProfile != null) {
        output.writeMessage(2, this.fizzProfile);
      }
      if (this.rooms != null && this.rooms.length > 0) {
        for (int i = 0; i < this.rooms.length; i++) {
          FIZZPUserRoom.FIZZUserRoomP element = this.rooms[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (!this.appName.equals("")) {
        output.writeString(4, this.appName);
      }
      if (!this.appFlags.equals("")) {
        output.writeString(5, this.appFlags);
      }
      if (!this.appId.equals("")) {
        output.writeString(6, this.appId);
      }
      if (!this.timestamp.equals("")) {
        output.writeString(7, this.timestamp);
      }
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            output.writeMessage(8, element);
          }
        }
      }
      if (this.status != false) {
        output.writeBool(9, this.status);
      }
      if (this.errorCode != 0) {
        output.writeInt32(10, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        output.writeString(11, this.errorMsg);
      }
      if (!this.maxRoomMetaTimeStamp.equals("")) {
        output.writeString(12, this.maxRoomMetaTimeStamp);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo() branch for branch, including skipping null array elements;
     * computeMessageSize adds each nested message's own size plus its tag and length prefix.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.userProfile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.userProfile);
      }
      if (this.fizzProfile != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.fizzProfile);
      }
      if (this.rooms != null && this.rooms.length > 0) {
        for (int i = 0; i < this.rooms.length; i++) {
          FIZZPUserRoom.FIZZUserRoomP element = this.rooms[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (!this.appName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, this.appName);
      }
      if (!this.appFlags.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.appFlags);
      }
      if (!this.appId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.appId);
      }
      if (!this.timestamp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(7, this.timestamp);
      }
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, element);
          }
        }
      }
      if (this.status != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(9, this.status);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.errorMsg);
      }
      if (!this.maxRoomMetaTimeStamp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.maxRoomMetaTimeStamp);
      }
      return size;
    }

    /**
     * Same loop as the request, with more wire types. 10 and 18 are nested messages, and 26 and 66
     * are repeated messages. 72 and 80 are varints for fields 9 and 10 ((9 << 3) | 0 = 72). 34 to
     * 58, 90 and 98 are strings for fields 4 to 7, 11 and 12.
     */
    @Override
    public FIZZFetchProfileAckP mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(
                    input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A nested message seen a second time merges into the existing instance rather than
            // replacing it, so fields from both occurrences combine.
            if (this.userProfile == null) {
              this.userProfile = new FIZZPUserProfile.FIZZUserProfileP();
            }
            input.readMessage(this.userProfile);
            break;
          }
          case 18: {
            if (this.fizzProfile == null) {
              this.fizzProfile = new FIZZPFizzProfile.FIZZFizzProfileP();
            }
            input.readMessage(this.fizzProfile);
            break;
          }
          case 26: {
            // Counts the consecutive tag-26 entries starting with the one just read, then leaves
            // the stream where it was. The array therefore grows once for the whole run instead of
            // once per room.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // i starts at the current length, so new rooms are appended after any kept from an
            // earlier run or from before this call.
            int i = this.rooms == null ? 0 : this.rooms.length;
            FIZZPUserRoom.FIZZUserRoomP[] newArray =
                new FIZZPUserRoom.FIZZUserRoomP[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.rooms, 0, newArray, 0, i);
            }
            // Worked case: with 2 existing rooms and a run of 3, newArray has 5 slots. Slots 0 and
            // 1 are copied, this loop fills slots 2 and 3 and consumes the following tag after
            // each, and the lines below fill slot 4.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FIZZPUserRoom.FIZZUserRoomP();
              input.readMessage(newArray[i]);
              // Consumes the next tag, already counted as 26, so the next readMessage starts on
              // the body of the following room.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FIZZPUserRoom.FIZZUserRoomP();
            // The last room's following tag is left unread so the outer readTag() sees the next
            // field instead of having it swallowed here.
            input.readMessage(newArray[i]);
            this.rooms = newArray;
            break;
          }
          case 34: {
            this.appName = input.readString();
            break;
          }
          case 42: {
            this.appFlags = input.readString();
            break;
          }
          case 50: {
            this.appId = input.readString();
            break;
          }
          case 58: {
            this.timestamp = input.readString();
            break;
          }
          case 66: {
            // Same append-and-grow logic as rooms, applied to the field 8 warnings.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
            int i = this.warning == null ? 0 : this.warning.length;
            FIZZPWarning.FIZZWarningP[] newArray =
                new FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.warning, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FIZZPWarning.FIZZWarningP();
            input.readMessage(newArray[i]);
            this.warning = newArray;
            break;
          }
          case 72: {
            this.status = input.readBool();
            break;
          }
          // Read as a plain int32 varint; negative values are still consumed correctly, even
          // though only the listed values are kept.
          case 80: {
            int value = input.readInt32();
            // Only the listed values are stored, and each case does the same assignment. Any other
            // number, such as 150, is read and dropped, leaving errorCode at its previous value (0
            // after clear()).
            switch (value) {
              case 0:
                this.errorCode = value;
                break;
              case 100:
                this.errorCode = value;
                break;
              case 101:
                this.errorCode = value;
                break;
              case 102:
                this.errorCode = value;
                break;
              case 103:
                this.errorCode = value;
                break;
              case 104:
                this.errorCode = value;
                break;
              case 200:
                this.errorCode = value;
                break;
              case 201:
                this.errorCode = value;
                break;
              case 202:
                this.errorCode = value;
                break;
              case 203:
                this.errorCode = value;
                break;
              case 204:
                this.errorCode = value;
                break;
              case 205:
                this.errorCode = value;
                break;
              case 206:
                this.errorCode = value;
                break;
              case 207:
                this.errorCode = value;
                break;
              case 208:
                this.errorCode = value;
                break;
              case 209:
                this.errorCode = value;
                break;
              case 210:
                this.errorCode = value;
                break;
              case 211:
                this.errorCode = value;
                break;
              case 212:
                this.errorCode = value;
                break;
              case 213:
                this.errorCode = value;
                break;
              case 214:
                this.errorCode = value;
                break;
              case 215:
                this.errorCode = value;
                break;
              case 216:
                this.errorCode = value;
                break;
              case 217:
                this.errorCode = value;
                break;
              case 218:
                this.errorCode = value;
                break;
              case 219:
                this.errorCode = value;
                break;
              case 220:
                this.errorCode = value;
                break;
              case 221:
                this.errorCode = value;
                break;
              case 222:
                this.errorCode = value;
                break;
              case 223:
                this.errorCode = value;
                break;
              case 224:
                this.errorCode = value;
                break;
              case 225:
                this.errorCode = value;
                break;
              case 226:
                this.errorCode = value;
                break;
              case 300:
                this.errorCode = value;
                break;
              case 301:
                this.errorCode = value;
                break;
              case 302:
                this.errorCode = value;
                break;
              case 303:
                this.errorCode = value;
                break;
              case 304:
                this.errorCode = value;
                break;
              case 400:
                this.errorCode = value;
                break;
              case 500:
                this.errorCode = value;
                break;
              case 600:
                this.errorCode = value;
                break;
              case 700:
                this.errorCode = value;
                break;
              case 701:
                this.errorCode = value;
                break;
              case 702:
                this.errorCode = value;
                break;
              case 703:
                this.errorCode = value;
                break;
              case 704:
                this.errorCode = value;
                break;
              case 705:
                this.errorCode = value;
                break;
              case 800:
                this.errorCode = value;
                break;
              case 801:
                this.errorCode = value;
                break;
              case 802:
                this.errorCode = value;
                break;
              case 803:
                this.errorCode = value;
                break;
              case 804:
                this.errorCode = value;
                break;
              case 805:
                this.errorCode = value;
                break;
              case 806:
                this.errorCode = value;
                break;
              case 807:
                this.errorCode = value;
                break;
              case 808:
                this.errorCode = value;
                break;
              case 809:
                this.errorCode = value;
                break;
              case 810:
                this.errorCode = value;
                break;
              case 811:
                this.errorCode = value;
                break;
              case 812:
                this.errorCode = value;
                break;
              case 813:
                this.errorCode = value;
                break;
              case 814:
                this.errorCode = value;
                break;
              case 815:
                this.errorCode = value;
                break;
              case 816:
                this.errorCode = value;
                break;
              case 817:
                this.errorCode = value;
                break;
              case 819:
                this.errorCode = value;
                break;
              case 900:
                this.errorCode = value;
                break;
              case 901:
                this.errorCode = value;
                break;
              case 1000:
                this.errorCode = value;
                break;
              case 1001:
                this.errorCode = value;
                break;
            }
            // This break leaves the outer tag switch; the ones inside the value switch only leave
            // that inner switch.
            break;
          }
          case 90: {
            this.errorMsg = input.readString();
            break;
          }
          case 98: {
            this.maxRoomMetaTimeStamp = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new acknowledgement; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZFetchProfileAckP parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FIZZFetchProfileAckP(), data);
    }

    /**
     * Reads from a caller-positioned stream into a fresh acknowledgement, so no earlier values
     * carry over.
     */
    public static FIZZFetchProfileAckP parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchProfileAckP().mergeFrom(input);
    }
  }
}
