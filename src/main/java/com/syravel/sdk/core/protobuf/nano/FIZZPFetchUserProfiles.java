/*
 * Defines two protobuf-nano messages for fetching profiles for a batch of user IDs. The request
 * carries a token, the ID list and a client timestamp string. The acknowledgement carries a status
 * flag, warnings, an error code and an error message. Each message is encoded by writeTo, whose
 * byte count computeSerializedSize must reproduce exactly, and both skip fields that hold their
 * default value. Decoding goes through mergeFrom, which reads tags until end of input and appends
 * repeated entries to what is already stored, while the static parseFrom helpers always start from
 * a freshly cleared instance.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 服务端根据用户列表批量拉取用户具体信息.
 */
public interface FIZZPFetchUserProfiles {
    /**
     * 根据用户 ID 列表拉取相关用户具体信息的请求报文消息结构
     */
    public static final class FIZZFetchUserProfilesRequestP extends
            MessageNano {

        /**
         * Shared zero-length array handed out by emptyArray. It is volatile so that a thread which
         * sees it non-null also sees a fully built array.
         */
        private static volatile FIZZFetchUserProfilesRequestP[] _emptyArray;

        /**
         * Uses double-checked locking on the library-wide lock. The unsynchronized read is the
         * fast path, and the second null check inside the lock stops two racing threads from each
         * creating an array. Every caller gets the same instance, which cannot be changed because
         * it has no slots.
         */
        public static FIZZFetchUserProfilesRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchUserProfilesRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * SDK user 的 token.
         */
        public java.lang.String token;
        /**
         * 需要拉取最新的相关用户 ID 列表.
         */
        public java.lang.String[] userIds;
        /**
         * 是否有拉取过用户的最新信息, 针对当前 SDK user.
         */
        public java.lang.String profileFetchedClientTimestamp;

        /**
         * Delegates to clear, so a new request starts with every field at its wire default.
         */
        public FIZZFetchUserProfilesRequestP() {
            clear();
        }

        /**
         * Resets to the values writeTo treats as absent: empty strings and the library's shared
         * empty string array. Setting cachedSize to -1 drops any size the base class cached
         * earlier, so the next size query recomputes it. Returns this so calls can be chained.
         */
        public FIZZFetchUserProfilesRequestP clear() {
            token = "";
            userIds = WireFormatNano.EMPTY_STRING_ARRAY;
            profileFetchedClientTimestamp = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields are written in field-number order 1, 2, 3, and a string equal to "" is left
            // out. Because equals is called on them, token and profileFetchedClientTimestamp must
            // be non-null here.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // Strings cannot be packed, so each ID is written as its own field-2 entry in array
            // order. Null slots are skipped, so {"a", null, "b"} encodes two entries.
            if (this.userIds != null && this.userIds.length > 0) {
                for (int i0 = 0; i0 < this.userIds.length; i0++) {
                    java.lang.String element = this.userIds[i0];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            if (!this.profileFetchedClientTimestamp.equals("")) {
                output.writeString(3, this.profileFetchedClientTimestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the bytes writeTo emits, using the same omission rules, because
            // the library sizes its output buffer from this value.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                // Entry bodies and entry tags are summed separately. Each non-null ID costs its
                // length-prefixed body plus one tag byte, since the tag for field 2 fits in a
                // single byte.
                int dataCount = 0;
                int dataSize = 0;
                for (int i0 = 0; i0 < this.userIds.length; i0++) {
                    java.lang.String element = this.userIds[i0];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Example: for {"a", "bc"}, dataSize is (1+1) + (1+2) = 5 and dataCount is 2, so
                // field 2 adds 7 bytes.
                size += 1 * dataCount;
            }
            if (!this.profileFetchedClientTimestamp.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.profileFetchedClientTimestamp);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at end of input. A tag is (field << 3) | wire type,
         * so 10, 18 and 26 are fields 1, 2 and 3 as length-delimited values. Because this merges
         * into the current state, a repeated token or timestamp tag overwrites the earlier value,
         * while userIds grows.
         */
        @Override
        public FIZZFetchUserProfilesRequestP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // The library skips a tag it does not recognize. It returns false on an
                        // end-group tag, which ends this message.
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
                        // The library counts how many consecutive field-2 tags begin here,
                        // including the one already read, without consuming input. The new array
                        // holds the old IDs followed by that many new slots. Example: with 2
                        // stored IDs and 3 incoming, newArray has 5 slots and slots 2 to 4 are
                        // filled.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.userIds == null ? 0 : this.userIds.length;
                        java.lang.String[] newArray = new java.lang.String[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.userIds, 0,
                                    newArray, 0, i);
                        }
                        // After each element except the last, the next tag is read, which the
                        // count above guarantees is another field-2 tag. The final element is read
                        // without one, so the outer loop reads whatever tag follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.userIds = newArray;
                        break;
                    }
                    case 26: {
                        this.profileFetchedClientTimestamp = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new request. Malformed or truncated data is
         * reported as InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchUserProfilesRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchUserProfilesRequestP(),
                    data);
        }

        /**
         * Decodes from an existing stream until it reports end of input, into a new request.
         */
        public static FIZZFetchUserProfilesRequestP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchUserProfilesRequestP().mergeFrom(input);
        }
    }

    /**
     * 服务端应答确认批量拉取相关用户具体信息的请求报文消息结构
     */
    public static final class FIZZFetchUserProfilesAckP extends
            MessageNano {

        /**
         * Shared zero-length array for this type, built lazily in the same way as the request's.
         */
        private static volatile FIZZFetchUserProfilesAckP[] _emptyArray;

        public static FIZZFetchUserProfilesAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchUserProfilesAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 请求处理状态.
         */
        public boolean status;
        /**
         * 告警信息列表.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * 错误码, 0 表示成功.
         */
        public int errorCode;
        /**
         * 错误提示信息.
         */
        public java.lang.String errorMsg;

        public FIZZFetchUserProfilesAckP() {
            clear();
        }

        /**
         * Both warning and the other defaults match what writeTo omits. A cleared acknowledgement
         * therefore serializes to zero bytes, and warning reuses the element class's shared empty
         * array instead of allocating one.
         */
        public FIZZFetchUserProfilesAckP clear() {
            status = false;
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Fields go out in order 1 to 4, and false, 0 and "" are not written. errorMsg must be
            // non-null here because equals is called on it.
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            // Each non-null warning becomes a separate length-delimited field-2 entry wrapping the
            // nested message's own encoding.
            if (this.warning != null && this.warning.length > 0) {
                for (int i0 = 0; i0 < this.warning.length; i0++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i0];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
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
            // computeBoolSize, computeMessageSize and the other helpers include the tag byte, and
            // computeMessageSize also includes the length prefix. As a result, each branch adds
            // one complete entry, and the null checks match those in writeTo.
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.status);
            }
            if (this.warning != null && this.warning.length > 0) {
                for (int i0 = 0; i0 < this.warning.length; i0++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i0];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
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
         * Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, 24 is field 3 as a varint,
         * and 34 is field 4 length-delimited. The scalar fields take the last value read, and
         * warnings append.
         */
        @Override
        public FIZZFetchUserProfilesAckP mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    case 18: {
                        // Uses the same append scheme as userIds, except that each slot gets a
                        // fresh FIZZWarningP, which readMessage fills from its length-prefixed
                        // bytes.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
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
                    case 24: {
                        // A value outside the list, such as 105, matches no case, so errorCode
                        // keeps its prior value, which is 0 after clear. A listed value replaces
                        // any earlier one.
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
                }
            }
        }

        /**
         * Decodes a complete byte array into a new acknowledgement. Malformed data is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchUserProfilesAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchUserProfilesAckP(), data);
        }

        /**
         * Decodes from an existing stream into a new acknowledgement until the stream reports end
         * of input.
         */
        public static FIZZFetchUserProfilesAckP parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZFetchUserProfilesAckP().mergeFrom(input);
        }
    }
}
