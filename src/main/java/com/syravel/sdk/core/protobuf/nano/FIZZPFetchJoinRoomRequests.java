/*
 * Defines two protobuf nano messages that form a request and acknowledgement pair. The request
 * carries one string. The acknowledgement carries a list of warning messages, a boolean status, an
 * integer code and a text message. Each constructor calls clear() to set defaults, and writeTo
 * writes only fields that differ from their defaults. computeSerializedSize counts the same bytes,
 * and the base class caches the result in cachedSize. mergeFrom reads tags in a loop until the
 * input ends, and the static parseFrom methods run it on a fresh instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPFetchJoinRoomRequests {

  final class FIZZFetchJoinRoomRequestP extends
      MessageNano {

    /**
     * Shared zero-length array, created lazily with double-checked locking on the library lock;
     * volatile makes the published reference visible to other threads.
     */
    private static volatile FIZZFetchJoinRoomRequestP[] _emptyArray;

    public static FIZZFetchJoinRoomRequestP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchJoinRoomRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; the empty string is the default and is never written to the wire.
     */
    public String token;

    public FIZZFetchJoinRoomRequestP() {
      clear();
    }

    /**
     * Setting cachedSize to -1 forces the next size query to recompute rather than reuse a stale
     * value; returning this allows chaining.
     */
    public FIZZFetchJoinRoomRequestP clear() {
      token = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // An empty token is skipped, so a cleared message produces no field 1 bytes.
      if (!token.equals("")) {
        output.writeString(1, token);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must apply the same empty-string test as writeTo, or the cached size would disagree with
      // the bytes written; for example, token "ab" adds 1 tag byte, 1 length byte and 2 data
      // bytes, giving 4.
      int size = super.computeSerializedSize();
      if (!token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, token);
      }
      return size;
    }

    @Override
    public FIZZFetchJoinRoomRequestP mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Each tag is (field number << 3) | wire type, so tag 10 is field 1 with wire type 2
      // (length-delimited): 1<<3 is 8, plus 2 is 10.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 when the input is exhausted.
          case 0:
            return this;
          default: {
            // Unrecognised tags are skipped; parseUnknownField returns false on an end-group tag,
            // which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // If field 1 appears more than once, the last value read wins.
            token = input.readString();
            break;
          }
        }
      }
    }

    public static FIZZFetchJoinRoomRequestP parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed bytes surface as InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new FIZZFetchJoinRoomRequestP(), data);
    }

    public static FIZZFetchJoinRoomRequestP parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reads until the stream ends, so the stream must be limited to this message's bytes.
      return new FIZZFetchJoinRoomRequestP().mergeFrom(input);
    }
  }

  final class FIZZFetchJoinRoomAckP extends
      MessageNano {

    private static volatile FIZZFetchJoinRoomAckP[] _emptyArray;

    public static FIZZFetchJoinRoomAckP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchJoinRoomAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Repeated field 1; clear() sets it to the shared empty array. A caller could set it to null,
     * and writeTo and computeSerializedSize both allow for that.
     */
    public FIZZPWarning.FIZZWarningP[] warning;
    public boolean status;
    public int errorCode;
    public String errorMsg;

    public FIZZFetchJoinRoomAckP() {
      clear();
    }

    public FIZZFetchJoinRoomAckP clear() {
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
      // Each non-null element is written as a separate field 1 entry; null elements are skipped,
      // so fewer entries than warning.length may reach the wire.
      if (warning != null && warning.length > 0) {
        for (int i = 0; i < warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Default values (false, 0, "") are omitted, and the reader restores them through clear().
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
      // Mirrors writeTo field by field, including skipping null elements, so the size matches the
      // bytes written.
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
    public FIZZFetchJoinRoomAckP mergeFrom(CodedInputByteBufferNano input)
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
            // getRepeatedFieldArrayLength counts the run of consecutive tag-10 entries, including
            // the one just read, then rewinds the input so the whole run is read here in one
            // batch.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New elements are appended after existing ones, so merging twice concatenates the
            // lists; for example, 2 existing warnings plus 3 on the wire give a 5-slot array with
            // the new ones at indexes 2 to 4.
            int i = warning == null ? 0 : warning.length;
            FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              System.arraycopy(warning, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              // Consumes the next tag-10 tag, which is already counted in arrayLength, so the
              // following readMessage starts on the message bytes.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FIZZPWarning.FIZZWarningP();
            // The final entry is read without consuming a tag, leaving the next field's tag for
            // the outer loop's readTag.
            input.readMessage(newArray[i]);
            warning = newArray;
            break;
          }
          case 16: {
            // Tag 16 is field 2 as a varint (2<<3 | 0).
            status = input.readBool();
            break;
          }
          case 24: {
            // Tag 24 is field 3 as a varint. Only values in the listed set are stored, and any
            // other value is dropped with errorCode unchanged; for example, reading 150 after
            // clear() leaves errorCode at 0.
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
            // Tag 34 is field 4, length-delimited (4<<3 | 2).
            errorMsg = input.readString();
            break;
          }
        }
      }
    }

    public static FIZZFetchJoinRoomAckP parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Runs mergeFrom over the whole array on a fresh, cleared instance.
      return MessageNano.mergeFrom(new FIZZFetchJoinRoomAckP(), data);
    }

    public static FIZZFetchJoinRoomAckP parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchJoinRoomAckP().mergeFrom(input);
    }
  }
}
