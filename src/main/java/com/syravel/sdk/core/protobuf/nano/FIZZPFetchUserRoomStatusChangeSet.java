/*
 * Defines the protobuf-nano request and acknowledgement for paging through changes in a user's
 * room membership status. The request sends a token, a page size, two paging cursor strings and a
 * modifiedSince string. The acknowledgement returns warnings, a status flag, an error code and
 * message, the same three cursor strings, and a list of FIZZRoomMembersListP entries. The cursor
 * fields carry the same names in both messages, so values read from one acknowledgement can be
 * placed in the next request. Each message is encoded by writeTo and measured by
 * computeSerializedSize, which must agree byte for byte, and is decoded by mergeFrom, which the
 * static parseFrom helpers call on a fresh instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 服务端更新用户加入群组离开群组状态.
 */
public interface FIZZPFetchUserRoomStatusChangeSet {
    /**
     * 服务端更新用户加入群/离开群/被踢出群的表示的状态数据集合请求 数据报文
     */
    public static final class FIZZFetchUserRoomStatusChangeSetRequestP extends
            MessageNano {

        /**
         * Shared zero-length array returned by emptyArray. It is volatile so that the reference is
         * only seen once the array is fully built.
         */
        private static volatile FIZZFetchUserRoomStatusChangeSetRequestP[] _emptyArray;

        /**
         * Uses double-checked locking on the library-wide lock. The unsynchronized read serves
         * every call after the first, and the recheck inside the lock stops two threads from both
         * creating it. All callers share the one empty instance.
         */
        public static FIZZFetchUserRoomStatusChangeSetRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchUserRoomStatusChangeSetRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Token 操作用户凭证.
         */
        public java.lang.String token;
        /**
         * 用于分页的页面大小.
         */
        public int pageSize;
        /**
         * 用于分页, 最后一次更新的群时间戳.
         */
        public java.lang.String pagingLastUpdated;
        /**
         * 用于分页, 最后一次更新的群 roomId.
         */
        public java.lang.String pagingLastRoomId;
        /**
         * 如果空的话, 就用于全量, 其他表示时间戳,表示返回相对上次的时间戳的增量数据.
         */
        public java.lang.String modifiedSince;

        /**
         * Delegates to clear, so a new request starts with every field at its wire default.
         */
        public FIZZFetchUserRoomStatusChangeSetRequestP() {
            clear();
        }

        /**
         * Sets every field to the value writeTo omits: empty strings and a zero page size.
         * cachedSize of -1 discards any previously cached size, so the next size query recomputes
         * it.
         */
        public FIZZFetchUserRoomStatusChangeSetRequestP clear() {
            token = "";
            pageSize = 0;
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            modifiedSince = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in order 1 to 5, and empty strings and a zero pageSize are left
            // out, so the receiver decodes them as defaults. All four string fields must be
            // non-null here, since equals is called on each.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (this.pageSize != 0) {
                // pageSize is written as an unsigned varint. A negative int is encoded through its
                // 32-bit pattern, taking five bytes, and readUInt32 on the other side returns the
                // same int.
                output.writeUInt32(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                output.writeString(4, this.pagingLastRoomId);
            }
            if (!this.modifiedSince.equals("")) {
                output.writeString(5, this.modifiedSince);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo condition for condition. Each helper includes the one-byte tag, so a
            // pageSize of 20 costs 2 bytes and one of 300 costs 3, because 300 needs two varint
            // bytes.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.pagingLastRoomId);
            }
            if (!this.modifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.modifiedSince);
            }
            return size;
        }

        /**
         * Tags 10, 16, 26, 34 and 42 are fields 1 to 5 as (field << 3) | wire type. Type 0 is used
         * for the varint pageSize and type 2 for the strings. Every field here is singular, so a
         * repeated tag replaces the value read earlier.
         */
        @Override
        public FIZZFetchUserRoomStatusChangeSetRequestP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // The library skips an unrecognized tag and returns false on an end-group
                        // tag, which ends the message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 16: {
                        // readUInt32 keeps the raw 32 bits in an int, so an encoded value above
                        // Integer.MAX_VALUE comes back negative.
                        this.pageSize = input.readUInt32();
                        break;
                    }
                    case 26: {
                        this.pagingLastUpdated = input.readString();
                        break;
                    }
                    case 34: {
                        this.pagingLastRoomId = input.readString();
                        break;
                    }
                    case 42: {
                        this.modifiedSince = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new request. Malformed data is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchUserRoomStatusChangeSetRequestP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchUserRoomStatusChangeSetRequestP(), data);
        }

        /**
         * Decodes from an existing stream into a new request until the stream reports end of
         * input.
         */
        public static FIZZFetchUserRoomStatusChangeSetRequestP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchUserRoomStatusChangeSetRequestP().mergeFrom(
                    input);
        }
    }

    /**
     * 服务端更新用户加入群/离开群/被踢出群的表示的状态数据集合确认应答 数据报文
     */
    public static final class FIZZFetchUserRoomStatusChangeSetAckP extends
            MessageNano {

        /**
         * Shared zero-length array for this acknowledgement type, created lazily.
         */
        private static volatile FIZZFetchUserRoomStatusChangeSetAckP[] _emptyArray;

        /**
         * Uses the same double-checked locking as the request class, on the same library lock. The
         * recheck inside the lock means only one array is ever stored.
         */
        public static FIZZFetchUserRoomStatusChangeSetAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchUserRoomStatusChangeSetAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 告警信息列表.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * 请求处理状态.
         */
        public boolean status;
        /**
         * 错误码, 0 表示成功.
         */
        public int errorCode;
        /**
         * 错误提示信息.
         */
        public java.lang.String errorMsg;
        /**
         * 上次返回的用于分页的第N页数据.
         */
        public java.lang.String pagingLastUpdated;
        /**
         * 上次返回返回的用于分页的第M页的群聊 id .
         */
        public java.lang.String pagingLastRoomId;
        /**
         * 增量数据的时间戳.
         */
        public java.lang.String modifiedSince;
        /**
         * 返回的群聊成员状态改变的最新数据.
         */
        public FIZZPRoomMembersList.FIZZRoomMembersListP[] user;

        /**
         * Delegates to clear, so a new acknowledgement starts with empty arrays and default
         * scalars.
         */
        public FIZZFetchUserRoomStatusChangeSetAckP() {
            clear();
        }

        /**
         * Both repeated fields start as the shared empty arrays of their element classes, so a
         * cleared acknowledgement allocates no arrays. The four strings become "" and must stay
         * non-null for writeTo and computeSerializedSize.
         */
        public FIZZFetchUserRoomStatusChangeSetAckP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            modifiedSince = "";
            user = FIZZPRoomMembersList.FIZZRoomMembersListP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Output follows field-number order. Warnings come first as field 1, then status,
            // errorCode and errorMsg, then the three cursor strings as fields 5 to 7, and user
            // entries last as field 8. Null slots are skipped in both array loops.
            if (this.warning != null && this.warning.length > 0) {
                for (int i0 = 0; i0 < this.warning.length; i0++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i0];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            // errorCode is written as a signed varint. Zero is omitted, so a success code never
            // appears on the wire and decodes as the default 0.
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                output.writeString(6, this.pagingLastRoomId);
            }
            if (!this.modifiedSince.equals("")) {
                output.writeString(7, this.modifiedSince);
            }
            // Each non-null FIZZRoomMembersListP becomes one length-delimited field-8 entry
            // holding that message's own encoding.
            if (this.user != null && this.user.length > 0) {
                for (int i0 = 0; i0 < this.user.length; i0++) {
                    FIZZPRoomMembersList.FIZZRoomMembersListP element = this.user[i0];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each non-null element of a repeated message field adds one computeMessageSize, which
            // already counts the tag and the length prefix. The null checks and field conditions
            // must stay identical to writeTo, or the buffer sized from this total will not match
            // the bytes written.
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i0 = 0; i0 < this.warning.length; i0++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i0];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.pagingLastRoomId);
            }
            if (!this.modifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.modifiedSince);
            }
            if (this.user != null && this.user.length > 0) {
                for (int i0 = 0; i0 < this.user.length; i0++) {
                    FIZZPRoomMembersList.FIZZRoomMembersListP element = this.user[i0];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchUserRoomStatusChangeSetAckP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Tags map as follows: 10 is warnings, 16 is status, 24 is errorCode, 34 is errorMsg,
            // 42, 50 and 58 are the cursor strings, and 66 is user. Singular fields keep the last
            // value read, while warning and user append to their current arrays.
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
                        // Counts the consecutive field-1 tags starting here, without consuming
                        // them, and grows warning by that many. Example: with an empty array and
                        // two adjacent warning entries, arrayLength is 2. The loop reads the first
                        // message and consumes the second tag, and the tail reads the second
                        // message, leaving the outer loop to read the next tag.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.warning, 0,
                                    newArray, 0, i);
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
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    case 24: {
                        // A value outside the list, such as 105, matches no case and is dropped,
                        // so errorCode keeps its prior value, which is 0 after clear. A listed
                        // value overwrites an earlier one.
                        int value = input.readInt32();
                        // Only known error codes are accepted; others are ignored.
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
                            {
                                this.errorCode = value;
                            }
                            break;
                        }
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 42: {
                        this.pagingLastUpdated = input.readString();
                        break;
                    }
                    case 50: {
                        this.pagingLastRoomId = input.readString();
                        break;
                    }
                    case 58: {
                        this.modifiedSince = input.readString();
                        break;
                    }
                    case 66: {
                        // Uses the same append scheme for user. Each FIZZRoomMembersListP is
                        // created empty and filled by readMessage, which is limited to that
                        // entry's length prefix. If field-8 entries arrive in separate runs split
                        // by other fields, each run is appended after the entries already read.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 66);
                        int i = this.user == null ? 0 : this.user.length;
                        FIZZPRoomMembersList.FIZZRoomMembersListP[] newArray = new FIZZPRoomMembersList.FIZZRoomMembersListP[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.user, 0,
                                    newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersListP();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new acknowledgement. Malformed or truncated data is
         * reported as InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchUserRoomStatusChangeSetAckP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchUserRoomStatusChangeSetAckP(), data);
        }

        /**
         * Decodes from an existing stream into a new acknowledgement, reading until the stream
         * reports end of input.
         */
        public static FIZZFetchUserRoomStatusChangeSetAckP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchUserRoomStatusChangeSetAckP().mergeFrom(input);
        }
    }
}
