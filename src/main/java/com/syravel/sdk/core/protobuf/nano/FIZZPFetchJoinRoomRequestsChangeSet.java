/*
 * Defines a second pair of protobuf nano messages. The request carries token as string field 1 and
 * lastTimestamp as string field 2. The acknowledgement carries a repeated warning message field, a
 * boolean status, an integer code filtered against a fixed set, and a text message. Construction
 * calls clear(), writeTo and computeSerializedSize skip default values in the same way, and
 * mergeFrom loops over tags until the input ends. The static parseFrom methods run mergeFrom on a
 * new instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPFetchJoinRoomRequestsChangeSet {

  final class FIZZFetchJoinRoomRequestChangeSetP extends
      MessageNano {

    /**
     * Zero-length array shared by callers, built once under the library lock with double-checked
     * locking; volatile ensures other threads see the assigned reference.
     */
    private static volatile FIZZFetchJoinRoomRequestChangeSetP[] _emptyArray;

    public static FIZZFetchJoinRoomRequestChangeSetP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchJoinRoomRequestChangeSetP[0];
          }
        }
      }
      return _emptyArray;
    }

    public String token;
    /**
     * String field 2; like token, it is sent only when non-empty.
     */
    public String lastTimestamp;

    public FIZZFetchJoinRoomRequestChangeSetP() {
      clear();
    }

    /**
     * Resets both strings to "" and marks the cached size as unknown with -1, so the next size
     * request recomputes it.
     */
    public FIZZFetchJoinRoomRequestChangeSetP clear() {
      token = "";
      lastTimestamp = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each field is written only when non-empty, so a cleared request serializes with neither
      // field present.
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      if (!lastTimestamp.equals("")) {
        output.writeString(2, lastTimestamp);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Uses the same skip rules as writeTo so the computed size matches; for example, token "x"
      // and lastTimestamp "12" add (1+1+1) + (1+1+2) = 7 bytes.
      if (!token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, token);
      }
      if (!lastTimestamp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, lastTimestamp);
      }
      return size;
    }

    @Override
    public FIZZFetchJoinRoomRequestChangeSetP mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input has no more bytes.
          case 0:
            return this;
          default: {
            // Unknown tags are skipped, and an end-group tag makes parseUnknownField return false,
            // which stops parsing.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            token = input.readString();
            break;
          }
          // Tag 18 is field 2 with wire type 2 (2<<3 | 2); a repeated occurrence overwrites the
          // earlier value.
          case 18: {
            lastTimestamp = input.readString();
            break;
          }
        }
      }
    }

    public static FIZZFetchJoinRoomRequestChangeSetP parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FIZZFetchJoinRoomRequestChangeSetP(), data);
    }

    public static FIZZFetchJoinRoomRequestChangeSetP parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // The stream is read to its end, so callers must bound it to this message.
      return new FIZZFetchJoinRoomRequestChangeSetP().mergeFrom(input);
    }
  }

  final class FIZZFetchJoinRoomChangeSetAckP extends
      MessageNano {

    private static volatile FIZZFetchJoinRoomChangeSetAckP[] _emptyArray;

    public static FIZZFetchJoinRoomChangeSetAckP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchJoinRoomChangeSetAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Repeated field 1 of warning messages; defaults to the shared empty array, and null is
     * tolerated when writing and sizing.
     */
    public FIZZPWarning.FIZZWarningP[] warning;
    public boolean status;
    public int errorCode;
    public String errorMsg;

    public FIZZFetchJoinRoomChangeSetAckP() {
      clear();
    }

    public FIZZFetchJoinRoomChangeSetAckP clear() {
      warning = FIZZPWarning.FIZZWarningP.emptyArray();
      status = false;
      errorCode = 0;
      errorMsg = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Writes one field 1 entry per non-null element and skips nulls, so the wire count may be
      // smaller than the array length.
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Omitted defaults (false, 0 and the empty string) come back as the same defaults after
      // parsing, because the reader starts from clear().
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
      // Must skip exactly what writeTo skips, or the cached size would not match the serialized
      // bytes.
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (status != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, status);
      }
      if (errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, errorCode);
      }
      if (!errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, errorMsg);
      }
      return size;
    }

    @Override
    public FIZZFetchJoinRoomChangeSetAckP mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts how many tag-10 entries follow in a row, counting the tag already read, then
            // rewinds so the loop below reads each of them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Appends to any warnings already present rather than replacing them; for example, 1
            // existing warning plus 2 read gives a 3-element array.
            int i = warning == null ? 0 : warning.length;
            FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              System.arraycopy(warning, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              // Reads the next tag-10 tag between entries; arrayLength guarantees that it is
              // there.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FIZZPWarning.FIZZWarningP();
            // No readTag after the last entry, so the outer loop reads the next field's tag
            // itself.
            input.readMessage(newArray[i]);
            warning = newArray;
            break;
          }
          case 16: {
            // Tag 16 is field 2 as a varint.
            status = input.readBool();
            break;
          }
          case 24: {
            // Tag 24 is field 3. Values outside the listed set are discarded and the previous
            // errorCode is kept; for example, 999 is ignored, while 819 is stored.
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
            // Tag 34 is field 4, a length-delimited string.
            errorMsg = input.readString();
            break;
          }
        }
      }
    }

    public static FIZZFetchJoinRoomChangeSetAckP parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses the complete array into a new cleared instance; malformed input raises
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new FIZZFetchJoinRoomChangeSetAckP(), data);
    }

    public static FIZZFetchJoinRoomChangeSetAckP parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchJoinRoomChangeSetAckP().mergeFrom(input);
    }
  }
}
