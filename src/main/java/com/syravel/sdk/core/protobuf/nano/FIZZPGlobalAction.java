/*
 * Defines three protobuf-nano message types. FIZZGlobalActionRequestP carries token, room ID,
 * message text and language. FIZZGlobalActionAckP carries warnings, a status flag, an error code
 * and an error message. FIZZOnGlobalActionRequestP carries room, timestamps, nick, ids, error
 * details, text, language, an action id and warnings. Each class follows the same cycle: clear
 * sets defaults, writeTo emits only non-default fields in field-number order,
 * computeSerializedSize counts the same fields, and mergeFrom reads tags until tag 0 or an
 * unskippable tag. Two of the classes share repeated warning submessages that merging appends to,
 * and an error-code filter that drops values outside a fixed set.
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
 * Acts only as a namespace grouping the three nested message classes.
 */
public interface FIZZPGlobalAction {
    /**
     * Holds a repeated warning list under field 1 and eleven scalar fields under numbers 2 to 12.
     * Field 8 is the int32 errorCode and the rest are strings.
     */
    final class FIZZOnGlobalActionRequestP
            extends MessageNano {
        private static volatile FIZZOnGlobalActionRequestP[] _emptyArray;
        public String actionId;
        /**
         * Written as int32 field 8 only when nonzero. mergeFrom stores a read value only if it
         * belongs to the accepted set.
         */
        public int errorCode;
        public String errorMsg;
        public String fizzUserId;
        public String id;
        public String msg;
        public String nick;
        public String pubTimestamp;
        public String roomID;
        public String timestamp;
        public String userLang;
        /**
         * Never null after clear, which assigns the shared empty array. mergeFrom grows it by
         * copying into a new array, and may leave it with null slots only if a caller assigns one.
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * Same double-checked lazy creation as in the other message classes; it returns one shared
         * zero-length array.
         */
        public static FIZZOnGlobalActionRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnGlobalActionRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZOnGlobalActionRequestP() {
            this.clear();
        }

        /**
         * Points warning at FIZZWarningP's shared empty array instead of null, so the length
         * checks and loops see 0. Sets cachedSize to -1 so a stale size is not reused.
         */
        public FIZZOnGlobalActionRequestP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.roomID = "";
            this.timestamp = "";
            this.nick = "";
            this.id = "";
            this.fizzUserId = "";
            this.pubTimestamp = "";
            this.errorCode = 0;
            this.errorMsg = "";
            this.msg = "";
            this.userLang = "";
            this.actionId = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped, so the wire can carry fewer warnings than the array
            // length. Each non-null element is written as a length-delimited submessage under
            // field 1.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element == null) continue;
                    output.writeMessage(1, element);
                }
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            if (!this.timestamp.equals("")) {
                output.writeString(3, this.timestamp);
            }
            if (!this.nick.equals("")) {
                output.writeString(4, this.nick);
            }
            if (!this.id.equals("")) {
                output.writeString(5, this.id);
            }
            if (!this.fizzUserId.equals("")) {
                output.writeString(6, this.fizzUserId);
            }
            if (!this.pubTimestamp.equals("")) {
                output.writeString(7, this.pubTimestamp);
            }
            // Zero is the default and takes no bytes. A negative code would take the full ten-byte
            // varint form that int32 uses for negatives.
            if (this.errorCode != 0) {
                output.writeInt32(8, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(9, this.errorMsg);
            }
            if (!this.msg.equals("")) {
                output.writeString(10, this.msg);
            }
            if (!this.userLang.equals("")) {
                output.writeString(11, this.userLang);
            }
            if (!this.actionId.equals("")) {
                output.writeString(12, this.actionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element == null) continue;
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomID);
            }
            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.timestamp);
            }
            if (!this.nick.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nick);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.id);
            }
            if (!this.fizzUserId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.fizzUserId);
            }
            if (!this.pubTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.pubTimestamp);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.errorMsg);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.msg);
            }
            if (!this.userLang.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.userLang);
            }
            if (!this.actionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.actionId);
            }
            return size;
        }

        @Override
        public FIZZOnGlobalActionRequestP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Labeled loop: a case's plain break leaves only the switch and reads the next tag,
            // while break block6 ends parsing. Tag 0 marks end of input.
            block6:
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        break block6;
                    }
                    case 10: {
                        // Counts how many consecutive tag-10 fields start at the current position,
                        // then restores the input position so the array can be sized before
                        // reading. Example: 2 existing warnings and 3 consecutive on the wire give
                        // arrayLength 3 and a new array of length 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        // Copies the existing warnings first, so repeated merges append rather
                        // than replace.
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Reads all but the last counted element, each followed by readTag to
                        // consume the next tag-10 header. In the example, indices 2 and 3 are read
                        // here and index 4 below.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        // The last element is read without consuming the following tag, so the
                        // outer loop's readTag sees whatever field comes next.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }
                    case 26: {
                        this.timestamp = input.readString();
                        break;
                    }
                    case 34: {
                        this.nick = input.readString();
                        break;
                    }
                    case 42: {
                        this.id = input.readString();
                        break;
                    }
                    case 50: {
                        this.fizzUserId = input.readString();
                        break;
                    }
                    case 58: {
                        this.pubTimestamp = input.readString();
                        break;
                    }
                    // Tag 64 is field 8 with varint wire type. The value is kept only if it
                    // matches a listed case; e.g. 818 is not listed, so errorCode keeps its prior
                    // value and the read value is discarded.
                    case 64: {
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
                        break;
                    }
                    case 74: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 82: {
                        this.msg = input.readString();
                        break;
                    }
                    case 90: {
                        this.userLang = input.readString();
                        break;
                    }
                    case 98: {
                        this.actionId = input.readString();
                        break;
                    }
                    // Unrecognized tags are skipped and parsing continues. A false result from
                    // parseUnknownField ends the loop with the fields read so far.
                    default: {
                        if (WireFormatNano.parseUnknownField(input,
                                tag)) continue block6;
                        break block6;
                    }
                }
            }
            // Reached after tag 0 or an unskippable tag. Fields absent from the input keep their
            // previous values.
            return this;
        }

        public static FIZZOnGlobalActionRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Builds a fresh instance and merges the whole array into it. Malformed input is
            // reported as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZOnGlobalActionRequestP(), data);
        }

        public static FIZZOnGlobalActionRequestP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses from the stream's current position into a new instance, stopping under the
            // same conditions as mergeFrom.
            return new FIZZOnGlobalActionRequestP().mergeFrom(input);
        }
    }

    /**
     * Holds warnings under field 1, a bool status under field 2, an int32 errorCode under field 3
     * and an errorMsg string under field 4.
     */
    final class FIZZGlobalActionAckP
            extends MessageNano {
        private static volatile FIZZGlobalActionAckP[] _emptyArray;
        public int errorCode;
        public String errorMsg;
        public boolean status;
        public FIZZPWarning.FIZZWarningP[] warning;

        public static FIZZGlobalActionAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZGlobalActionAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZGlobalActionAckP() {
            this.clear();
        }

        /**
         * Same default scheme as the other classes: a shared empty warning array, false, 0 and the
         * empty string, with cachedSize reset to -1.
         */
        public FIZZGlobalActionAckP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element == null) continue;
                    output.writeMessage(1, element);
                }
            }
            // Only true is written. False is the default and takes no bytes, so a reader that sees
            // no field 2 gets false.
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
                for (int i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element == null) continue;
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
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
        public FIZZGlobalActionAckP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            block6:
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        break block6;
                    }
                    case 10: {
                        // Same look-ahead sizing and append as in FIZZOnGlobalActionRequestP:
                        // count consecutive tag-10 fields, copy the old array, read the counted
                        // messages.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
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
                        // Same accepted set as field 8 of FIZZOnGlobalActionRequestP. An unlisted
                        // value is read and dropped, leaving errorCode unchanged.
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
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input,
                                tag)) continue block6;
                        break block6;
                    }
                }
            }
            // Returns this once tag 0 is read or parseUnknownField declines a tag.
            return this;
        }

        public static FIZZGlobalActionAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Fresh instance merged from the whole array. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZGlobalActionAckP(), data);
        }

        public static FIZZGlobalActionAckP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZGlobalActionAckP().mergeFrom(input);
        }
    }

    /**
     * Four string fields: token under 1, roomID under 2, msg under 3 and userLang under 4. There
     * are no repeated or numeric fields.
     */
    final class FIZZGlobalActionRequestP
            extends MessageNano {
        private static volatile FIZZGlobalActionRequestP[] _emptyArray;
        public String msg;
        public String roomID;
        public String token;
        public String userLang;

        public static FIZZGlobalActionRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZGlobalActionRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZGlobalActionRequestP() {
            this.clear();
        }

        /**
         * Empty strings keep writeTo's equals calls from meeting null. The cachedSize of -1 forces
         * the size to be recomputed.
         */
        public FIZZGlobalActionRequestP clear() {
            this.token = "";
            this.roomID = "";
            this.msg = "";
            this.userLang = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            if (!this.msg.equals("")) {
                output.writeString(3, this.msg);
            }
            if (!this.userLang.equals("")) {
                output.writeString(4, this.userLang);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomID);
            }
            if (!this.msg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.msg);
            }
            if (!this.userLang.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.userLang);
            }
            return size;
        }

        @Override
        public FIZZGlobalActionRequestP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            block5:
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        break block5;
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
                        this.msg = input.readString();
                        break;
                    }
                    case 34: {
                        this.userLang = input.readString();
                        break;
                    }
                    default: {
                        if (WireFormatNano.parseUnknownField(input,
                                tag)) continue block5;
                        break block5;
                    }
                }
            }
            return this;
        }

        public static FIZZGlobalActionRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Fresh instance merged from the whole array. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZGlobalActionRequestP(), data);
        }

        public static FIZZGlobalActionRequestP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position into a new instance until tag 0 or an
            // unskippable tag.
            return new FIZZGlobalActionRequestP().mergeFrom(input);
        }
    }

}
