/*
 * Defines two protobuf nano messages for changing a custom room's options: a request that carries
 * a token, a room id and a mute flag, and an acknowledgement that carries warnings, a status flag,
 * an error code and an error message. Each message follows the same cycle. The constructor calls
 * clear() to set defaults, writeTo emits only fields that differ from those defaults, and
 * computeSerializedSize applies the same rules so the computed size matches the bytes written.
 * mergeFrom rebuilds a message by switching on each wire tag until the input ends, and the static
 * parseFrom methods create a fresh instance and merge into it.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface FIZZPUpdateCustomRoomOptions {
    /**
     * Update Custom Room Options Request
     */
    public static final class FIZZUpdateCustomRoomOptionsRequestP
            extends MessageNano {

        /**
         * One shared zero-length array, created lazily by emptyArray(); volatile so a thread that
         * reads it outside the lock sees a fully published array.
         */
        private static volatile FIZZUpdateCustomRoomOptionsRequestP[] _emptyArray;
        /**
         * Token
         */
        public String token;
        /**
         * Room id
         */
        public String roomID;
        /**
         * Mute
         */
        public boolean mute;

        /**
         * Returns the same zero-length array on every call; the first null check skips the lock
         * once the array exists, and the second check inside the lock stops two threads that both
         * saw null from each creating one.
         */
        public static FIZZUpdateCustomRoomOptionsRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateCustomRoomOptionsRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Every instance starts from the defaults set by clear(), so writeTo never meets null
         * strings on a freshly built message.
         */
        public FIZZUpdateCustomRoomOptionsRequestP() {
            clear();
        }

        public FIZZUpdateCustomRoomOptionsRequestP clear() {
            token = "";
            roomID = "";
            mute = false;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // for the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields equal to their default (empty string, false) are not written, and a reader
            // then gets the default back; token and roomID must be non-null here because equals is
            // called on them.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            if (this.mute != false) {
                output.writeBool(3, this.mute);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must apply exactly the same skip rules as writeTo, field by field, or a length
            // prefix written for this message would not match its encoded bytes.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.roomID);
            }
            if (this.mute != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(3, this.mute);
            }
            return size;
        }

        @Override
        public FIZZUpdateCustomRoomOptionsRequestP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                // A tag packs the field number and wire type as (field << 3) | type: 10 is field 1
                // length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint, and 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped so that newer senders can add fields;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // If a singular field appears more than once, each occurrence overwrites
                        // the last, so the final value on the wire wins.
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }
                    case 24: {
                        this.mute = input.readBool();
                        break;
                    }
                }
            }
        }

        public static FIZZUpdateCustomRoomOptionsRequestP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed.
            return MessageNano.mergeFrom(new FIZZUpdateCustomRoomOptionsRequestP(), data);
        }

        public static FIZZUpdateCustomRoomOptionsRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until the stream ends or hits an end-group tag, so the caller must limit the
            // input to this message's bytes.
            return new FIZZUpdateCustomRoomOptionsRequestP().mergeFrom(input);
        }
    }

    /**
     * Update Custom Room Options Ack
     */
    public static final class FIZZUpdateCustomRoomOptionsAckP
            extends MessageNano {

        private static volatile FIZZUpdateCustomRoomOptionsAckP[] _emptyArray;
        /**
         * List of warning
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Status
         */
        public boolean status;
        /**
         * Error code
         */
        public int errorCode;
        /**
         * Error message
         */
        public String errorMsg;

        public static FIZZUpdateCustomRoomOptionsAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateCustomRoomOptionsAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZUpdateCustomRoomOptionsAckP() {
            clear();
        }

        public FIZZUpdateCustomRoomOptionsAckP clear() {
            // Repeated warnings default to the shared empty array rather than null, so mergeFrom
            // appends to a zero-length array on the first read.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null warning is written as its own field-1 entry and null slots are
            // dropped, so an array read back can be shorter than the one written.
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
                // Zero is not written; a negative code is encoded as a ten-byte varint by
                // writeInt32.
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
            // Adds one computeMessageSize per non-null warning, matching the loop in writeTo; each
            // size includes that entry's tag and length prefix.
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

        @Override
        public FIZZUpdateCustomRoomOptionsAckP mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        // Counts how many field-1 entries follow back to back, starting with the
                        // one whose tag was just read, and leaves the input position unchanged.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New warnings are appended after any already present, so merging twice
                        // accumulates entries rather than replacing them.
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP
                                        [i + arrayLength];
                        if (i != 0) {
                            System.arraycopy
                                    (this.warning,
                                            0, newArray, 0, i);
                        }
                        // Each element but the last is followed by a readTag that consumes the
                        // next field-1 tag counted above; with 2 existing and 3 incoming warnings
                        // the array has length 5, and slots 2 and 3 are read each with a trailing
                        // tag.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last slot (4 in that example) is read without consuming a tag, so
                        // the outer loop's readTag picks up whatever field comes next.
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
                        int value = input.readInt32();
                        // Only the listed codes are stored; any other value, such as 150, is read
                        // and discarded, which leaves errorCode at its previous value (0 after
                        // clear()).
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
                                break;
                            }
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

        public static FIZZUpdateCustomRoomOptionsAckP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a fresh acknowledgement, so fields take their defaults unless they appear in
            // data.
            return MessageNano.mergeFrom(new FIZZUpdateCustomRoomOptionsAckP(), data);
        }

        public static FIZZUpdateCustomRoomOptionsAckP parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZUpdateCustomRoomOptionsAckP().mergeFrom(input);
        }
    }
}
