/*
 * Defines two protobuf nano messages. The request carries a token, two user ids and an enum
 * status; the acknowledgement carries repeated warnings, a boolean status, an error code and an
 * error message. Each message keeps writeTo and computeSerializedSize in step field by field, and
 * mergeFrom reads tag after tag until the input ends. Both enum-like int fields accept only a
 * fixed list of values while parsing; any other number is consumed and dropped, leaving the field
 * as it was. Default values (empty string, zero, false) are never written, so they cannot be told
 * apart from absent fields.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPChangeRelationship {

    /**
     * Request message. mergeFrom overwrites each scalar field on every occurrence, so merging
     * several inputs keeps the last value seen for each field.
     */
    public final static class FIZZChangeRelationshipRequestP extends
            MessageNano {

        /**
         * Zero-length array built lazily with double-checked locking on the library lock. volatile
         * makes the published array visible to threads that skip the lock.
         */
        private static volatile FIZZChangeRelationshipRequestP[] _emptyArray;
        public static FIZZChangeRelationshipRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZChangeRelationshipRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string token = 1;
        public String token;

        // optional string game_user_id = 2;
        public String gameUserId;

        // optional string fizz_user_id = 3;
        public String fizzUserId;

        // optional enum status = 4;
        public int status;

        public FIZZChangeRelationshipRequestP() {
            clear();
        }

        /**
         * Restores defaults and sets cachedSize to -1 so the next size query recomputes; a status
         * of 0 is the default and is not written.
         */
        public FIZZChangeRelationshipRequestP clear() {
            token = "";
            gameUserId = "";
            fizzUserId = "";
            status = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * The string fields must be non-null because equals is called on them. status is written
         * as a plain int32, and 0 is skipped as the default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.gameUserId.equals("")) {
                output.writeString(2, this.gameUserId);
            }
            if (!this.fizzUserId.equals("")) {
                output.writeString(3, this.fizzUserId);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            super.writeTo(output);
        }

        /**
         * Adds one term per field under exactly the conditions used by writeTo, so the two methods
         * must change together.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (!this.gameUserId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.gameUserId);
            }
            if (!this.fizzUserId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.fizzUserId);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, this.status);
            }
            return size;
        }

        /**
         * Tags are (field << 3) | wire type: 10, 18 and 26 are fields 1 to 3 as length-delimited
         * strings, and 32 is field 4 as a varint. Tag 0 ends the input, and unknown fields are
         * skipped unless the skip reports an end-group tag, which stops parsing.
         */
        @Override
        public FIZZChangeRelationshipRequestP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        this.gameUserId = input.readString();
                        break;
                    }
                    case 26: {
                        this.fizzUserId = input.readString();
                        break;
                    }
                    case 32: {
                        // Only the listed values are stored. Any other number, such as 2 or 5, is
                        // read and dropped, so status keeps its previous value and the parse does
                        // not fail.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 3:
                            case 4:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                this.status = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new request; malformed bytes raise the checked protobuf
         * exception.
         */
        public static FIZZChangeRelationshipRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZChangeRelationshipRequestP(), data);
        }

        /**
         * Stream variant: merges into a fresh request and reads until the input ends or an
         * end-group tag appears.
         */
        public static FIZZChangeRelationshipRequestP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZChangeRelationshipRequestP().mergeFrom(input);
        }
    }


    /**
     * Acknowledgement message. Its scalar fields are replaced on each occurrence, but warnings
     * accumulate across occurrences and merges instead of being replaced.
     */
    public final static class FIZZChangeRelationshipAckP extends
            MessageNano {

        /**
         * Lazily created shared empty array, guarded the same way as the request type's.
         */
        private static volatile FIZZChangeRelationshipAckP[] _emptyArray;
        public static FIZZChangeRelationshipAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZChangeRelationshipAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated FIZZWarningP warning = 1;
        public FIZZPWarning.FIZZWarningP[] warning;

        // optional bool status = 2;
        public boolean status;

        // optional int32 error_code = 3;
        public int errorCode;

        // optional string error_msg = 4;
        public String errorMsg;

        public FIZZChangeRelationshipAckP() {
            clear();
        }

        /**
         * warning defaults to the warning type's shared empty array rather than null, so its
         * length can be read at once. The other fields return to false, 0 and the empty string.
         */
        public FIZZChangeRelationshipAckP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        /**
         * The array itself may be null, and null entries inside it are skipped. Each remaining
         * warning is written as its own field-1 message. errorMsg must be non-null because equals
         * is called on it.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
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
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo, counting tag, length prefix and body for each non-null warning, and the
         * same default checks for the other fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            return size;
        }

        /**
         * Tags: 10 is field 1, length-delimited (a warning); 16 and 24 are fields 2 and 3 as
         * varints; 34 is field 4 as a string. Tag 0 ends the input, and unknown fields are
         * skipped.
         */
        @Override
        public FIZZChangeRelationshipAckP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        // Counts this occurrence and the immediately following occurrences of tag
                        // 10 by reading ahead, then rewinds, so the array is grown once for the
                        // whole run. New warnings go after those already held: 1 existing warning
                        // plus a run of 3 gives a length-4 array, with indices 1 to 3 filled here.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Every iteration but the last reads a message and then consumes the next
                        // tag, known to be 10 from the count. The last message is read after the
                        // loop without that step, leaving the following tag for the outer loop. In
                        // the 1-plus-3 case, i takes 1 and 2 in the loop, and index 3 is filled
                        // afterwards.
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
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    case 24: {
                        // errorCode is parsed against a fixed list of accepted values. A value
                        // outside it, such as 818, which falls between the listed 817 and 819, is
                        // consumed and ignored, leaving errorCode unchanged.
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
                                this.errorCode = value;
                                break;
                        }
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new acknowledgement; malformed input raises the checked
         * protobuf exception.
         */
        public static FIZZChangeRelationshipAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZChangeRelationshipAckP(), data);
        }

        /**
         * Stream variant: merges into a fresh acknowledgement and reads until the input ends or an
         * end-group tag appears.
         */
        public static FIZZChangeRelationshipAckP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZChangeRelationshipAckP().mergeFrom(input);
        }
    }

}
