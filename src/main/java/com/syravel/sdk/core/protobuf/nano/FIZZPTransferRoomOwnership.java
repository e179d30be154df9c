/*
 * Defines the two wire messages for handing a room to a new owner: a request carrying a token, a
 * room ID and the next owner's game user ID, and an acknowledgement carrying warnings, a status
 * flag, an error code and an error message. Each constructor calls clear to set protobuf defaults.
 * writeTo emits only non-default fields in field-number order, and computeSerializedSize must skip
 * exactly the same fields so the reported size matches the bytes written. mergeFrom reads tags
 * until input ends, overwriting scalar fields and appending warnings, and each parseFrom runs it
 * on a fresh instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace for the two nested message classes and declares no methods of its
 * own.
 */
public interface FIZZPTransferRoomOwnership {

    /*
     * 转移房间的所有权
     */
    final class FIZZTransferRoomOwnershipRequestP extends MessageNano {
        /**
         * Shared zero-length array, created at most once; volatile so the double-checked locking
         * in emptyArray publishes a fully built array to other threads.
         */
        private static volatile FIZZTransferRoomOwnershipRequestP[] _emptyArray;
        public String token;
        public String roomID;
        public String nextOwnerGameUserId;

        /**
         * Returns the same zero-length instance on every call; the second null check inside the
         * shared runtime lock stops two racing threads from each creating one.
         */
        public static FIZZTransferRoomOwnershipRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZTransferRoomOwnershipRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZTransferRoomOwnershipRequestP() {
            clear();
        }

        /**
         * Sets cachedSize to -1 so the next size query recomputes instead of reusing a stale
         * value, and returns this for chaining. The string fields must stay non-null, because
         * writeTo and computeSerializedSize call equals on them.
         */
        public FIZZTransferRoomOwnershipRequestP clear() {
            token = "";
            roomID = "";
            nextOwnerGameUserId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty string is the default and is not written, so a reader of the bytes sees the
            // missing field as "" again.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            if (!this.nextOwnerGameUserId.equals("")) {
                output.writeString(3, this.nextOwnerGameUserId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same conditions as writeTo; if a field were counted here but skipped
            // there, an enclosing length prefix would disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomID);
            }
            if (!this.nextOwnerGameUserId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nextOwnerGameUserId);
            }
            return size;
        }

        @Override
        public FIZZTransferRoomOwnershipRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            // A tag is the field number shifted left by three, ORed with the wire type, and
            // readTag returns 0 at end of input. So 10 is field 1, 18 is field 2 and 26 is field
            // 3, each with wire type 2 (length-delimited).
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10: {
                        this.token = input.readString();
                        continue;
                    }
                    case 18: {
                        this.roomID = input.readString();
                        continue;
                    }
                    case 26: {
                        this.nextOwnerGameUserId = input.readString();
                        continue;
                    }
                    default: {
                        // Unrecognised fields are skipped; a false result means the tag ended a
                        // group, so parsing stops and returns what has been read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
            return this;
        }

        /**
         * Starts from a freshly cleared instance, so fields absent from data keep their defaults
         * rather than any earlier values.
         */
        public static FIZZTransferRoomOwnershipRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZTransferRoomOwnershipRequestP(), data);
        }

        public static FIZZTransferRoomOwnershipRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZTransferRoomOwnershipRequestP().mergeFrom(input);
        }
    }

    /*
     * 转移房间的所有权
     */
    final class FIZZTransferRoomOwnershipAckP extends MessageNano {
        private static volatile FIZZTransferRoomOwnershipAckP[] _emptyArray;
        /**
         * clear sets this to the shared empty array, not null, though writeTo,
         * computeSerializedSize and mergeFrom all also accept null.
         */
        public FIZZWarningP[] warning;
        public boolean status;
        public int errorCode;
        public String errorMsg;

        public static FIZZTransferRoomOwnershipAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZTransferRoomOwnershipAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZTransferRoomOwnershipAckP() {
            clear();
        }

        public FIZZTransferRoomOwnershipAckP clear() {
            warning = FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null elements are skipped here and in computeSerializedSize alike, so the array may
            // have holes without breaking the size calculation.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // false and 0 are the defaults and are omitted, the same way empty strings are.
            if (this.status) {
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

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }
            return size;
        }

        @Override
        public FIZZTransferRoomOwnershipAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 10: {
                        // Counts how many consecutive field-1 entries follow, starting at the
                        // current one, so the array is grown once per run of warnings rather than
                        // once per element. Any existing warnings are kept at the front, so
                        // merging appends instead of replacing.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZWarningP[] newArray = new FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Each element except the last is read and then followed by readTag, which
                        // consumes the next tag 10 already counted above. The last element is read
                        // after the loop without consuming a tag, so the outer loop reads whatever
                        // follows. For example, with 1 existing warning and a run of 2, newArray
                        // has length 3: index 0 is copied, the loop fills index 1 and consumes a
                        // tag, and index 2 is filled after it.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        continue;
                    }
                    case 16: {
                        // Tag 16 is field 2 with wire type 0 (varint).
                        this.status = input.readBool();
                        continue;
                    }
                    case 24: {
                        // Tag 24 is field 3 as a varint. The value is always consumed but stored
                        // only if it is in the listed set; for example, a value of 5 is read and
                        // dropped, leaving errorCode at its previous value (0 after clear).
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
                            case 1001: {
                                this.errorCode = value;
                            }
                        }
                        continue;
                    }
                    case 34: {
                        // Tag 34 is field 4 with wire type 2 (length-delimited).
                        this.errorMsg = input.readString();
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
            return this;
        }

        /**
         * Like the request's byte-array parseFrom, this clears a new instance first, so no
         * warnings from an earlier message are appended to.
         */
        public static FIZZTransferRoomOwnershipAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZTransferRoomOwnershipAckP(), data);
        }

        public static FIZZTransferRoomOwnershipAckP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZTransferRoomOwnershipAckP().mergeFrom(input);
        }
    }
}
