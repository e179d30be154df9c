/*
 * Nano protobuf messages for a room update: a request with a session token, a room ID, an
 * update-type number and a client timestamp, and an acknowledgement with warnings, a success flag,
 * an optional updated room record, a server timestamp and error details. In both classes clear
 * sets the defaults, writeTo and computeSerializedSize emit the same non-default fields in
 * field-number order, and mergeFrom reads tags until input ends, merging into the existing
 * instance. In this acknowledgement the error code and message are fields 5 and 6, so their tags
 * are 40 and 50.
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
 * Serves only as a namespace for the request and acknowledgement classes.
 */
public interface FIZZPUpdateUserRoomRequest {

    /**
     * A new or cleared request has empty strings and update type 0, so it serialises to zero
     * bytes.
     */
    public final static class FIZZUpdateUserRoomRequestP extends
            MessageNano {

        private static volatile FIZZUpdateUserRoomRequestP[] _emptyArray;
        /**
         * Returns one shared zero-length array, created once under the library lock; the volatile
         * field makes the unlocked first check see the finished array.
         */
        public static FIZZUpdateUserRoomRequestP[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateUserRoomRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 用户会话Token
         */

        public String token;

        /**
         * 要更新信息的房间ID
         */

        public String roomID;

        /**
         * 更新动作
         */

        public int updateType;

        /**
         * 客户端本次更新请求对应的时间戳
         */

        public String clientUpdatedTimestamp;

        public FIZZUpdateUserRoomRequestP()
        {
            // All field defaults come from clear, so a new field must be reset there.
            clear();
        }

        public FIZZUpdateUserRoomRequestP clear()
        {
            token = "";
            roomID = "";
            updateType = 0;
            clientUpdatedTimestamp = "";
            // Marks the cached size as stale so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings are not written; token, roomID and clientUpdatedTimestamp must be
            // non-null when writing, which clear guarantees.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }

            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }

            // An update type of 0 is omitted, so on the receiving side it is the same as no update
            // type.
            if (this.updateType != 0) {
                output.writeInt32(3, this.updateType);
            }

            if (!this.clientUpdatedTimestamp.equals("")) {
                output.writeString(4, this.clientUpdatedTimestamp);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly what writeTo writes: a roomID of "r1" adds 1 tag byte + 1 length
            // byte + 2 bytes = 4.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }

            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.roomID);
            }

            if (this.updateType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.updateType);
            }

            if (!this.clientUpdatedTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.clientUpdatedTimestamp);
            }

            return size;
        }

        @Override
        public FIZZUpdateUserRoomRequestP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Loops until tag 0 (end of input) or an end-group tag; fields the input does not
            // mention keep their current values.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        this.token = input.readString();
                        break;
                    }

                    // Tag 18 is field 2, wire type 2: the room ID string.
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }

                    // Tag 24 is field 3, wire type 0: a varint.
                    case 24: {
                        int value = input.readInt32();
                        // 0, 1, 2 and 4 through 10 are stored; 3 or any value outside the list is
                        // read and dropped, leaving updateType as it was.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                this.updateType = value;
                            default:
                                break;
                        }
                        break;
                    }

                    case 34: {
                        this.clientUpdatedTimestamp = input.readString();
                        break;
                    }

                    // Fields with other numbers are skipped and not kept; an end-group tag makes
                    // parseUnknownField return false and ends this message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a new request, raising InvalidProtocolBufferNanoException
         * on malformed bytes.
         */
        public static FIZZUpdateUserRoomRequestP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUpdateUserRoomRequestP(), data);
        }

        /**
         * Reads from a stream at the message's first tag until it ends or meets an end-group tag.
         */
        public static FIZZUpdateUserRoomRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZUpdateUserRoomRequestP()).mergeFrom(input);
        }
    }
    /**
     * Acknowledgement for the room update; a cleared instance has no warnings, false status, no
     * room record, empty strings and error code 0.
     */
    public final static class FIZZUpdateUserRoomRequestAckP extends
            MessageNano {

        private static volatile FIZZUpdateUserRoomRequestAckP[] _emptyArray;
        public static FIZZUpdateUserRoomRequestAckP[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateUserRoomRequestAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 可选，警告信息列表
         */

        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * 此次请求是否处理成功
         */

        public boolean status;

        /**
         * 可选，更新后的房间信息
         */

        public FIZZPUserRoom.FIZZUserRoomP userInRoom;

        /**
         * 可选，服务器处理该更新时的时间戳
         */

        public String timestamp;

        /**
         * 可选，接口请求遇到的错误码
         */

        public int errorCode;

        /**
         * 可选，错误Message文本
         */

        public String errorMsg;

        public FIZZUpdateUserRoomRequestAckP()
        {
            clear();
        }

        public FIZZUpdateUserRoomRequestAckP clear()
        {
            // Starts with the shared empty array; parsing replaces it with a newly allocated array
            // instead of writing into it.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            userInRoom = null;
            timestamp = "";
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null warning is a separate field-1 record, so null entries disappear after
            // a round trip.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (null != element)
                        output.writeMessage(1, element);

                }
            }

            if (this.status) {
                output.writeBool(2, this.status);
            }

            // The room record goes out as a length-delimited field 3 whenever the reference is
            // set.
            if (null != this.userInRoom)
                output.writeMessage(3, this.userInRoom);

            if (!this.timestamp.equals("")) {
                output.writeString(4, this.timestamp);
            }

            if (this.errorCode != 0) {
                output.writeInt32(5, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(6, this.errorMsg);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sizes the warnings exactly as writeTo writes them, null entries excluded.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (null != element) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);

                    }
                }
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }

            if (null != this.userInRoom)
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.userInRoom);

            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.timestamp);
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.errorMsg);
            }

            return size;
        }

        @Override
        public FIZZUpdateUserRoomRequestAckP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Counts the run of consecutive field-1 records, including the one just
                        // tagged, without moving the input.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Appends to any warnings already held: 1 held and 2 incoming give a
                        // 3-slot buffer with the old one copied into slot 0.
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP buffer[] = new FIZZPWarning.FIZZWarningP[i + length];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, buffer, 0, i);
                        }

                        // Every record except the last is followed by readTag to swallow the next
                        // field-1 tag; in the example only slot 1 is read here.
                        while (i < buffer.length - 1) {
                            buffer[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(buffer[i]);
                            input.readTag();
                            i = i + 1;
                        }
                        // The final record, slot 2 in the example, is read without consuming the
                        // following tag, which the outer loop then reads.
                        buffer[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(buffer[i]);
                        this.warning = buffer;
                        break;
                    }

                    case 16: {
                        this.status = input.readBool();
                        break;
                    }

                    case 26: {
                        // An existing room record is reused, so a second field-3 occurrence merges
                        // into it rather than replacing it.
                        if (this.userInRoom == null) {
                            this.userInRoom = new FIZZPUserRoom.FIZZUserRoomP();
                        }
                        input.readMessage(this.userInRoom);
                        break;
                    }

                    case 34: {
                        this.timestamp = input.readString();
                        break;
                    }

                    case 40: {
                        int value = input.readInt32();
                        // Codes outside this list are dropped and errorCode keeps its earlier
                        // value.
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
                            default:
                                break;
                        }
                        break;
                    }

                    // Tag 50 is field 6, wire type 2: the error message string.
                    case 50: {
                        this.errorMsg = input.readString();
                        break;
                    }

                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new acknowledgement; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZUpdateUserRoomRequestAckP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUpdateUserRoomRequestAckP(), data);
        }

        /**
         * Stream form: starts at the first tag and runs to end of input or an end-group tag, with
         * no length prefix read.
         */
        public static FIZZUpdateUserRoomRequestAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZUpdateUserRoomRequestAckP()).mergeFrom(input);
        }
    }
}
