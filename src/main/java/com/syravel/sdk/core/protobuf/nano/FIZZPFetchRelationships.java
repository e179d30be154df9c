/*
 * Defines the request and acknowledgement messages for fetching relationships as protobuf nano
 * classes. The request carries one string. The acknowledgement carries repeated warnings, a status
 * flag, a nested relationships message, an error code and an error message. Constructors call
 * clear() to set defaults, writeTo() and computeSerializedSize() emit and measure only non-default
 * fields under identical conditions, and mergeFrom() fills fields in place until input ends. Field
 * numbers differ from the profile acknowledgement's, so bytes of one cannot be parsed as the
 * other: here warning is field 1 (tag 10) and errorCode field 4 (tag 32).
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
 * Serves only as a namespace; nested classes of an interface are implicitly public and static.
 */
public interface FIZZPFetchRelationships {
  // ======================================================================
  // Fetch Relationship Request/Ack
  // ======================================================================
  public static final class FIZZFetchRelationshipRequestP extends
      MessageNano {

    /**
     * Volatile so a thread reading it without the lock sees the array fully built once published.
     */
    private static volatile FIZZFetchRelationshipRequestP[] _emptyArray;
    /**
     * Double-checked locking on InternalNano.LAZY_INIT_LOCK: the outer test skips the lock after
     * first use, and the inner test stops two racing threads from each creating an array, so every
     * call returns the same instance.
     */
    public static FIZZFetchRelationshipRequestP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchRelationshipRequestP[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string token = 1;
    public String token;

    /**
     * Clearing first ensures token is non-null before writeTo() or computeSerializedSize() call
     * equals() on it.
     */
    public FIZZFetchRelationshipRequestP() {
      clear();
    }

    /**
     * Resets token and the cached size; call it before reusing an instance with mergeFrom(), which
     * only overwrites fields present in the input.
     */
    public FIZZFetchRelationshipRequestP clear() {
      token = "";
      // -1 marks the cached size as unknown, forcing a recompute on the next size query.
      cachedSize = -1;
      return this;
    }

    /**
     * An empty token is not written at all, so it reads back identically to an unset one; token
     * must be non-null here.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.token.equals("")) {
        output.writeString(1, this.token);
      }
      super.writeTo(output);
    }

    /**
     * Must use the same condition as writeTo(): the size of a nested message becomes its length
     * prefix, and any mismatch would break parsing of what follows. A 3-character ASCII token adds
     * 1 + 1 + 3 = 5 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.token.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
      }
      return size;
    }

    /**
     * Loops until readTag() returns 0 at the end of input, or until an end-group tag stops it. Tag
     * 10 is field 1 with the length-delimited wire type ((1 << 3) | 2), and a repeated token keeps
     * its last value.
     */
    @Override
    public FIZZFetchRelationshipRequestP mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown fields are skipped instead of failing the parse; a false result means an
          // end-group tag closed this message.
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
        }
      }
    }

    /**
     * Parses a complete byte array into a new request; bad data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZFetchRelationshipRequestP parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FIZZFetchRelationshipRequestP(), data);
    }

    /**
     * Reads from a caller-positioned stream into a fresh instance.
     */
    public static FIZZFetchRelationshipRequestP parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchRelationshipRequestP().mergeFrom(input);
    }
  }

  /**
   * Acknowledgement for the relationship fetch. Tags are 10 (warnings), 16 (status varint), 26
   * (relationships message), 32 (errorCode varint) and 42 (errorMsg string).
   */
  public static final class FIZZFetchRelationshipAckP extends
      MessageNano {

    private static volatile FIZZFetchRelationshipAckP[] _emptyArray;
    public static FIZZFetchRelationshipAckP[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new FIZZFetchRelationshipAckP[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated .FIZZWarningP warning = 1;
    public FIZZPWarning.FIZZWarningP[] warning;

    // optional bool status = 2;
    public boolean status;

    // optional .FIZZRelationshipsP relationships = 3;
    public FIZZPRelationships.FIZZRelationshipsP relationships;

    // optional int32 errorCode = 4;
    public int errorCode;

    // optional string errorMsg = 5;
    public String errorMsg;

    public FIZZFetchRelationshipAckP() {
      clear();
    }

    /**
     * warning gets the shared zero-length array instead of null, and relationships becomes null,
     * meaning absent.
     */
    public FIZZFetchRelationshipAckP clear() {
      warning = FIZZPWarning.FIZZWarningP.emptyArray();
      status = false;
      relationships = null;
      errorCode = 0;
      errorMsg = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes one tag-1 entry per non-null warning, dropping null slots. relationships is written
     * only when set, and status false, errorCode 0 and an empty errorMsg are omitted. errorMsg
     * must be non-null because equals() is called on it.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.status != false) {
        output.writeBool(2, this.status);
      }
      if (this.relationships != null) {
        output.writeMessage(3, this.relationships);
      }
      if (this.errorCode != 0) {
        output.writeInt32(4, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        output.writeString(5, this.errorMsg);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo() branch for branch, including the null-element skip, so the reported size
     * always matches the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.warning != null && this.warning.length > 0) {
        for (int i = 0; i < this.warning.length; i++) {
          FIZZPWarning.FIZZWarningP element = this.warning[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      if (this.status != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
      }
      if (this.relationships != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.relationships);
      }
      if (this.errorCode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.errorCode);
      }
      if (!this.errorMsg.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.errorMsg);
      }
      return size;
    }

    /**
     * Repeated warnings append to the existing array, while a nested relationships message merges
     * into any instance already present; scalar and string fields take the last value seen.
     */
    @Override
    public FIZZFetchRelationshipAckP mergeFrom(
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
            // Looks ahead to count the run of consecutive tag-10 entries, including the current
            // one, then restores the stream position, so the array is sized once per run.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Appending starts at the existing length so warnings from earlier runs are kept.
            int i = this.warning == null ? 0 : this.warning.length;
            FIZZPWarning.FIZZWarningP[] newArray =
                new FIZZPWarning.FIZZWarningP[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.warning, 0, newArray, 0, i);
            }
            // Worked case: no existing warnings and a run of 2 give newArray length 2. The loop
            // reads slot 0 and consumes the second tag 10, and the code after the loop reads slot
            // 1.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new FIZZPWarning.FIZZWarningP();
              input.readMessage(newArray[i]);
              // Consumes the next tag 10 counted above so the following readMessage begins at a
              // message body.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new FIZZPWarning.FIZZWarningP();
            // The final warning's following tag is left for the outer readTag(), which must see
            // the next field.
            input.readMessage(newArray[i]);
            this.warning = newArray;
            break;
          }
          case 16: {
            this.status = input.readBool();
            break;
          }
          case 26: {
            // Creates the nested message only on first sight; later occurrences merge into it.
            if (this.relationships == null) {
              this.relationships = new FIZZPRelationships.FIZZRelationshipsP();
            }
            input.readMessage(this.relationships);
            break;
          }
          case 32: {
            int value = input.readInt32();
            // Only the listed values are kept, each by the same assignment. Any other int32, such
            // as 150, is consumed and ignored, leaving errorCode as it was (0 after clear()).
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
            // Leaves the outer tag switch; the inner breaks only exit the value switch.
            break;
          }
          case 42: {
            this.errorMsg = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new acknowledgement; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static FIZZFetchRelationshipAckP parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new FIZZFetchRelationshipAckP(), data);
    }

    /**
     * Reads from a caller-positioned stream into a fresh acknowledgement, so no earlier state
     * carries over.
     */
    public static FIZZFetchRelationshipAckP parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new FIZZFetchRelationshipAckP().mergeFrom(input);
    }
  }
}
