/*
 * Nano protobuf messages for a profile update: a request with a session token, optional wrapped
 * string values, a presence number and a client timestamp, and an acknowledgement with warnings, a
 * success flag and an error code and message. Each class runs the same cycle: the constructor
 * calls clear to set defaults, writeTo and computeSerializedSize walk the fields in field-number
 * order and skip default values, and mergeFrom reads tagged fields until the input ends.
 * computeSerializedSize must match writeTo byte for byte, because MessageNano.toByteArray sizes
 * its buffer from it and writeMessage length-prefixes nested messages with it. On parse,
 * unrecognised fields and enum values outside the accepted lists are skipped, not kept.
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
 * The interface only groups the two message classes and declares no members of its own.
 */
public interface FIZZPUpdateProfile {
    /**
     * A fresh request has null wrappers, presence 0 and empty strings, so serialising it unchanged
     * produces zero bytes.
     */
    public final static class FIZZUpdateProfileRequestP extends
            MessageNano {

        /**
         * Created once and shared; volatile so the unlocked first check in emptyArray sees a fully
         * published array.
         */
        private static volatile FIZZUpdateProfileRequestP[] _emptyArray;
        /**
         * Every call returns the same zero-length array, built under the library-wide lazy-init
         * lock on first use, so callers never get a private copy.
         */
        public static FIZZUpdateProfileRequestP[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateProfileRequestP[0];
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
         * 可选，用户头像信息
         */

        public FIZZPWrapper.StringValueP avatar;

        /**
         * 可选，用户昵称信息
         */

        public FIZZPWrapper.StringValueP nick;

        /**
         * 可选，用户状态信息
         */

        public FIZZPWrapper.StringValueP status;

        /**
         * 可选，用户在线状态
         */

        public int presence;

        /**
         * 可选，用户隐私设置
         */

        public FIZZPWrapper.StringValueP privacySettings;

        /**
         * 可选，客户端本次更新请求对应的时间戳
         */

        public String clientTimestamp;

        public FIZZUpdateProfileRequestP()
        {
            // clear is the only initialisation, so any new field must also be reset there or it
            // keeps its Java default and survives reuse of the instance.
            clear();
        }

        public FIZZUpdateProfileRequestP clear()
        {
            token = "";
            avatar = null;
            nick = null;
            status = null;
            presence = 0;
            privacySettings = null;
            clientTimestamp = "";
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // from the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty string is omitted, so an empty token and an unset token look the same on
            // the wire; token and clientTimestamp must be non-null here, which clear ensures.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // A non-null wrapper is always written with its tag and length, even if its own
            // content is empty, so a receiver can tell a set-but-empty value from an absent one.
            if (null != this.avatar)
                output.writeMessage(2, this.avatar);

            if (null != this.nick)
                output.writeMessage(3, this.nick);

            if (null != this.status)
                output.writeMessage(4, this.status);

            // Zero is never written, so a presence of 0 cannot be told apart from an unset one
            // after parsing.
            if (this.presence != 0) {
                output.writeInt32(5, this.presence);
            }

            if (null != this.privacySettings)
                output.writeMessage(6, this.privacySettings);

            if (!this.clientTimestamp.equals("")) {
                output.writeString(7, this.clientTimestamp);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds exactly what writeTo emits under the same conditions; for example, a request
            // with only token "ab" is 1 tag byte + 1 length byte + 2 bytes = 4.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }

            if (null != this.avatar)
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.avatar);

            if (null != this.nick)
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.nick);

            if (null != this.status)
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.status);

            if (this.presence != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.presence);
            }

            if (null != this.privacySettings)
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.privacySettings);

            if (!this.clientTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.clientTimestamp);
            }

            return size;
        }

        /**
         * Merges into this instance, so fields already set keep their values unless the input
         * supplies them again; the loop ends only on tag 0 (end of input) or an end-group tag.
         */
        @Override
        public FIZZUpdateProfileRequestP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    // A tag is (field number << 3) | wire type: 10 is field 1 with type 2,
                    // length-delimited, here the token string.
                    case 10: {
                        this.token = input.readString();
                        break;
                    }

                    // An existing wrapper is reused, so a repeated field 2 merges into the same
                    // object instead of replacing it.
                    case 18: {
                        if (this.avatar == null) {
                            this.avatar = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.avatar);
                        break;
                    }

                    case 26: {
                        if (this.nick == null) {
                            this.nick = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.nick);
                        break;
                    }

                    case 34: {
                        if (this.status == null) {
                            this.status = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.status);
                        break;
                    }

                    // Tag 40 is field 5 with wire type 0, a varint.
                    case 40: {
                        int value = input.readInt32();
                        // Only 0 to 4 are stored; any other value, such as 7, is read and dropped,
                        // and presence keeps what it held before. The accepted cases fall through
                        // to default, which only breaks.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.presence = value;
                            default:
                                break;
                        }
                        break;
                    }

                    case 50: {
                        if (this.privacySettings == null) {
                            this.privacySettings = new FIZZPWrapper.StringValueP();
                        }
                        input.readMessage(this.privacySettings);
                        break;
                    }

                    case 58: {
                        this.clientTimestamp = input.readString();
                        break;
                    }

                    // parseUnknownField skips the field's bytes and returns false only for an
                    // end-group tag, which ends this message; skipped fields are not stored, so
                    // re-serialising loses them.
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
         * Builds a new request from a whole byte array; MessageNano.mergeFrom raises
         * InvalidProtocolBufferNanoException if the bytes are malformed.
         */
        public static FIZZUpdateProfileRequestP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUpdateProfileRequestP(), data);
        }

        /**
         * Reads from a stream positioned at the first tag of the message and reads no length
         * prefix, so it consumes everything up to end of input or an end-group tag.
         */
        public static FIZZUpdateProfileRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZUpdateProfileRequestP()).mergeFrom(input);
        }
    }
    /**
     * Acknowledgement for the profile update; defaults are no warnings, false status, error code 0
     * and an empty message.
     */
    public final static class FIZZUpdateProfileAckP extends
            MessageNano {

        private static volatile FIZZUpdateProfileAckP[] _emptyArray;
        public static FIZZUpdateProfileAckP[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUpdateProfileAckP[0];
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
         * 可选，接口请求遇到的错误码
         */

        public int errorCode;

        /**
         * 可选，错误Message文本
         */

        public String errorMsg;

        public FIZZUpdateProfileAckP()
        {
            clear();
        }

        public FIZZUpdateProfileAckP clear()
        {
            // The shared empty array means no warnings; mergeFrom always allocates a new array
            // instead of writing into this one.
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
            // Each warning becomes its own field-1 record; null entries are skipped, so fewer
            // warnings may come back than the array length.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (null != element)
                        output.writeMessage(1, element);

                }
            }

            // Only true is written; false is the default and costs no bytes.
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
            // Mirrors the warning loop in writeTo, so null entries add nothing here either.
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

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            return size;
        }

        @Override
        public FIZZUpdateProfileAckP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    case 10: {
                        // Counts how many field-1 records follow in a row, including the one whose
                        // tag was just read, and leaves the input where it was.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New warnings are appended after those already held; with 2 held and 3 on
                        // the wire the buffer has 5 slots and the old ones fill slots 0 and 1.
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP buffer[] = new FIZZPWarning.FIZZWarningP[i + length];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, buffer, 0, i);
                        }

                        // Each record but the last is followed by readTag to consume the next
                        // field-1 tag; in the example, slots 2 and 3 are read here.
                        while (i < buffer.length - 1) {
                            buffer[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(buffer[i]);
                            input.readTag();
                            i = i + 1;
                        }
                        // The last record, slot 4 in the example, is read without taking a tag, so
                        // the outer loop's readTag sees whatever field comes next.
                        buffer[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(buffer[i]);
                        this.warning = buffer;
                        break;
                    }

                    case 16: {
                        this.status = input.readBool();
                        break;
                    }

                    case 24: {
                        int value = input.readInt32();
                        // Only the listed codes are stored; any other value is dropped and
                        // errorCode keeps its previous value.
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

                    case 34: {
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
         * Parses a complete byte array into a new acknowledgement; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZUpdateProfileAckP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZUpdateProfileAckP(), data);
        }

        /**
         * Same as the byte-array form but reads a stream positioned at the message's first tag, up
         * to end of input or an end-group tag.
         */
        public static FIZZUpdateProfileAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZUpdateProfileAckP()).mergeFrom(input);
        }
    }
}
