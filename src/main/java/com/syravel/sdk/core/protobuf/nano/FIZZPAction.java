/*
 * Defines four protocol buffer message classes for the nano runtime. One is a request that carries
 * a token, a room ID and a list of room extension messages. A response and an acknowledgement both
 * report a boolean status, an error code, an error message and lists of result messages, and a
 * per-item status message can hold further status messages of its own type. In every class the
 * constructor calls clear() to set default values, writeTo() and computeSerializedSize() walk the
 * fields in field-number order and skip defaults, and mergeFrom() reads wire tags until the input
 * ends. The two serialization methods must agree field for field, because an enclosing message
 * writes the computed size as a length prefix before the body.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.MessageNano;

/**
 * Serves only as a namespace for the nested message classes; it declares no methods, so each
 * nested class is implicitly public and static and can be built without any outer instance.
 */
public interface FIZZPAction {

    /**
     * Message holding two lists of status messages (fields 1 and 2), a status flag, an error code,
     * an error message and two string identifiers; parse it with parseFrom and serialize it
     * through the MessageNano base, which calls writeTo and computeSerializedSize.
     */
    final class FIZZActionResponseP extends
            MessageNano {

        /**
         * Shared zero-length array, created on first use and published through a volatile field so
         * other threads see the fully constructed array once the reference is non-null.
         */
        private static volatile FIZZPAction.FIZZActionResponseP[] _emptyArray;

        /**
         * <code>repeated .FIZZPAction.FIZZActionStatusP response = 1;</code>
         */
        public FIZZPAction.FIZZActionStatusP[] response;

        /**
         * <code>repeated .FIZZPAction.FIZZActionStatusP users = 2;</code>
         */
        public FIZZPAction.FIZZActionStatusP[] users;

        /**
         * <code>bool status = 3;</code>
         */
        public boolean status;

        /**
         * <code>.FIZZPCommon.FIZZErrorCodeP errorCode = 4;</code>
         */
        public int errorCode;

        /**
         * <code>string errorMsg = 5;</code>
         */
        public java.lang.String errorMsg;

        /**
         * <pre>
         * action id
         * </pre>
         *
         * <code>string id = 6;</code>
         */
        public java.lang.String id;

        /**
         * <pre>
         * action id
         * </pre>
         *
         * <code>string actionId = 7;</code>
         */
        public java.lang.String actionId;

        /**
         * Returns one shared zero-length array of this type, which other messages use as their
         * default for a repeated field of this type so that each clear() allocates nothing. It is
         * safe to share because a zero-length array has no slots to write into, and mergeFrom
         * replaces the reference instead of filling it.
         */
        public static FIZZPAction.FIZZActionResponseP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the unsynchronized check keeps the common path free of
                // locking, and this lock is the runtime's single shared lock for lazy
                // initialization rather than one per class.
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first check and acquiring the lock; without this two
                    // distinct empty arrays could be handed out.
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPAction.FIZZActionResponseP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here guarantees that no string field starts as null and no repeated
         * field starts as null, which writeTo and computeSerializedSize depend on.
         */
        public FIZZActionResponseP() {
            clear();
        }

        /**
         * Resets every field to its default: empty shared arrays for the repeated fields, false,
         * zero and empty strings, then returns this so calls can be chained. A field left at its
         * default is not written by writeTo, so a cleared message serializes to zero bytes apart
         * from anything the base class adds.
         */
        public FIZZPAction.FIZZActionResponseP clear() {
            response = FIZZPAction.FIZZActionStatusP.emptyArray();
            users = FIZZPAction.FIZZActionStatusP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            id = "";
            actionId = "";
            // A cached size of -1 marks the serialized size as unknown, so the base class
            // recomputes it on the next request instead of reusing a length from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-default field with its field number in ascending order. The string
         * fields are compared with equals(""), so they must be non-null when this runs; clear()
         * and the constructor ensure that, but callers assigning these public fields must keep it.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            // Each non-null element becomes a separate length-delimited entry with field number 1;
            // null slots in the array are skipped, so an array of three with one null writes two
            // entries.
            if (this.response != null && this.response.length > 0) {
                for (int i = 0; i < this.response.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.response[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.users[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A false flag is the default and is omitted, so a reader sees an absent field and a
            // false value the same way.
            if (this.status) {
                output.writeBool(3, this.status);
            }
            // Any non-zero integer is written here without checking it against the list that
            // mergeFrom accepts, so a value outside that list is sent but dropped by a reader
            // using the same code.
            if (this.errorCode != 0) {
                output.writeInt32(4, this.errorCode);
            }
            // Empty strings are treated as unset and omitted, matching the default that clear()
            // assigns.
            if (!this.errorMsg.equals("")) {
                output.writeString(5, this.errorMsg);
            }
            if (!this.id.equals("")) {
                output.writeString(6, this.id);
            }
            if (!this.actionId.equals("")) {
                output.writeString(7, this.actionId);
            }
            // Lets the base class append whatever it holds beyond the fields declared here, after
            // all of them.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo produces, with the same conditions per field; if a
         * condition differs, the length prefix written for this message inside another one no
         * longer matches its body and the reader desynchronizes.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base class count so the bytes written by super.writeTo are included.
            int size = super.computeSerializedSize();
            if (this.response != null && this.response.length > 0) {
                for (int i = 0; i < this.response.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.response[i];
                    if (element != null) {
                        // The computed message size covers the tag, the varint length prefix and
                        // the nested body, so nested messages are measured recursively here.
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.users[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.status != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(3, this.status);
            }
            if (this.errorCode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.errorMsg);
            }
            if (!this.id.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, this.id);
            }
            if (!this.actionId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, this.actionId);
            }
            // The base class stores this result in cachedSize, which clear() invalidates by
            // setting it back to -1.
            return size;
        }

        /**
         * Reads tags in a loop and dispatches on the whole tag value, which is the field number
         * shifted left by three bits plus the wire type. Scalar and string fields keep the last
         * value read, while repeated fields grow by appending to what this object already holds,
         * so merging twice without clear() concatenates lists.
         */
        @Override
        public FIZZPAction.FIZZActionResponseP mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // A tag of 0 means the input has no more bytes, which ends the parse normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    // Tags this message does not know are skipped through the runtime; it returns
                    // false for a tag that closes a group, which ends this message's parse without
                    // storing anything.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three (8) plus wire type 2 for a
                    // length-delimited value (8 + 2 = 10).
                    case 10: {
                        // Counts how many entries with tag 10 follow one another starting at the
                        // current entry, then rewinds, so the result is at least 1 and the array
                        // can be sized once for the whole run.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New elements go after any existing ones; a null array is treated as
                        // empty.
                        int i = this.response == null ? 0 : this.response.length;
                        FIZZPAction.FIZZActionStatusP[] newArray = new FIZZPAction.FIZZActionStatusP[i + arrayLength];
                        if (i != 0) {
                            // Copies the existing elements so the earlier entries survive; they
                            // are shared with the old array, not cloned.
                            java.lang.System.arraycopy(this.response, 0, newArray, 0, i);
                        }
                        // Worked example: with 2 existing elements and 3 consecutive entries,
                        // newArray has 5 slots; this loop fills slots 2 and 3, and the final read
                        // below fills slot 4.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPAction.FIZZActionStatusP();
                            input.readMessage(newArray[i]);
                            // Consumes the tag that precedes the next entry of the same run, which
                            // the counting step proved is tag 10; the last entry skips this so the
                            // outer loop reads the following tag itself.
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPAction.FIZZActionStatusP();
                        // If this or any read above throws on truncated or malformed input, the
                        // field still refers to the old array because the assignment below never
                        // runs.
                        input.readMessage(newArray[i]);
                        // Replaces the reference rather than writing into the old array, which may
                        // be the shared empty array.
                        this.response = newArray;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 × 8 + 2); the users list grows by the
                    // same counting and appending steps as the response list.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.users == null ? 0 : this.users.length;
                        FIZZPAction.FIZZActionStatusP[] newArray = new FIZZPAction.FIZZActionStatusP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPAction.FIZZActionStatusP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPAction.FIZZActionStatusP();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    // Tag 24 is field 3 with wire type 0 for a varint (3 × 8 + 0).
                    case 24: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 32 is field 4 as a varint (4 × 8 + 0); the value is checked against a
                    // fixed set before it is stored.
                    case 32: {
                        int value = input.readInt32();
                        // Only the values listed here are stored; any other value, for example
                        // 105, falls to the default branch and is dropped without an error,
                        // leaving errorCode at whatever it held before.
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
                                // A listed value replaces any earlier one, so a repeated entry for
                                // this field keeps the last value.
                                this.errorCode = value;
                                break;
                            }
                            // The unlisted value has already been consumed by readInt32, so
                            // parsing continues at the next tag.
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    // Tags 42, 50 and 58 are fields 5, 6 and 7 with wire type 2 (5 × 8 + 2, 6 × 8
                    // + 2, 7 × 8 + 2), each read as a string.
                    case 42: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 50: {
                        this.id = input.readString();
                        break;
                    }
                    case 58: {
                        this.actionId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance; the static helper throws
         * InvalidProtocolBufferNanoException if the bytes are malformed or the parse stops before
         * the end of the data.
         */
        public static FIZZPAction.FIZZActionResponseP parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZPAction.FIZZActionResponseP(), data);
        }

        /**
         * Reads from an existing stream until its end or the close of an enclosing group; unlike
         * the byte array form it does not check that the whole input was used.
         */
        public static FIZZPAction.FIZZActionResponseP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZPAction.FIZZActionResponseP().mergeFrom(input);
        }
    }


    /**
     * Request message carrying a token and a room ID as strings plus a list of room extension
     * messages; it holds no status or error fields.
     */
    final class FIZZActionRequestP extends
            MessageNano {

        private static volatile FIZZPAction.FIZZActionRequestP[] _emptyArray;

        /**
         * <pre>
         * user id
         * </pre>
         *
         * <code>string token = 1;</code>
         */
        public java.lang.String token;

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 2;</code>
         */
        public java.lang.String roomID;

        /**
         * <pre>
         * 房间拓展对象
         * 对于 join 而已，目前没有的可以存放空即可
         * 对于 invite 而已，extension 存放的是想要邀请进聊天室的用户ID以及对应角色
         * </pre>
         *
         * <code>repeated .FIZZPRoomExtension.FIZZRoomExtensionP extensions = 3;</code>
         */
        public FIZZPRoomExtension.FIZZRoomExtensionP[] extensions;

        public static FIZZPAction.FIZZActionRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPAction.FIZZActionRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZActionRequestP() {
            clear();
        }

        /**
         * Strings become empty and the extensions list becomes the shared empty array of the
         * extension type, so both serialization methods can run without null checks on the
         * strings.
         */
        public FIZZPAction.FIZZActionRequestP clear() {
            token = "";
            roomID = "";
            extensions = FIZZPRoomExtension.FIZZRoomExtensionP.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1, then field 2, then one entry per non-null extension as field 3; as in
         * the other classes, both strings must be non-null here.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            if (this.extensions != null && this.extensions.length > 0) {
                for (int i = 0; i < this.extensions.length; i++) {
                    FIZZPRoomExtension.FIZZRoomExtensionP element = this.extensions[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: the same three fields under the same conditions, so the size matches
         * the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (!this.roomID.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.roomID);
            }
            if (this.extensions != null && this.extensions.length > 0) {
                for (int i = 0; i < this.extensions.length; i++) {
                    FIZZPRoomExtension.FIZZRoomExtensionP element = this.extensions[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same tag loop as the other classes: tag 0 or a group end finishes, unknown tags are
         * skipped, strings overwrite and extensions append.
         */
        @Override
        public FIZZPAction.FIZZActionRequestP mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 as a length-delimited string; a later entry with the same
                    // tag replaces the earlier token.
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    // Tag 18 is field 2 (2 × 8 + 2), read the same way as the token.
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }
                    // Tag 26 is field 3 (3 × 8 + 2); each consecutive entry becomes one extension
                    // message appended after any already present.
                    case 26: {
                        // Counts the run of tag 26 entries starting here, at least 1, without
                        // consuming input.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.extensions == null ? 0 : this.extensions.length;
                        FIZZPRoomExtension.FIZZRoomExtensionP[] newArray = new FIZZPRoomExtension.FIZZRoomExtensionP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.extensions, 0, newArray, 0, i);
                        }
                        // All but the last entry are followed by a readTag that consumes the next
                        // tag 26 in the run; the last one leaves the following tag for the outer
                        // loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPRoomExtension.FIZZRoomExtensionP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPRoomExtension.FIZZRoomExtensionP();
                        input.readMessage(newArray[i]);
                        // Assigned only after every element has parsed, so a failure part way
                        // leaves the previous list in place.
                        this.extensions = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes do not form a complete message.
         */
        public static FIZZPAction.FIZZActionRequestP parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZPAction.FIZZActionRequestP(), data);
        }

        /**
         * Parses from a stream positioned at the start of a request message.
         */
        public static FIZZPAction.FIZZActionRequestP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZPAction.FIZZActionRequestP().mergeFrom(input);
        }
    }


    /**
     * Acknowledgement message: a list of warning messages, a status flag, an error code and
     * message, a list of status messages and a list of room request status messages, numbered 1 to
     * 6 in that order.
     */
    final class FIZZActionAckP extends
            MessageNano {

        private static volatile FIZZPAction.FIZZActionAckP[] _emptyArray;

        /**
         * <code>repeated .FIZZPWarning.FIZZWarningP warning = 1;</code>
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * <pre>
         * 成功、失败状态
         * </pre>
         *
         * <code>bool status = 2;</code>
         */
        public boolean status;

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>.FIZZPCommon.FIZZErrorCodeP errorCode = 3;</code>
         */
        public int errorCode;

        /**
         * <pre>
         * 错误信息
         * </pre>
         *
         * <code>string errorMsg = 4;</code>
         */
        public java.lang.String errorMsg;

        /**
         * <pre>
         * 用户列表结果
         * </pre>
         *
         * <code>repeated .FIZZPAction.FIZZActionStatusP responseArr = 5;</code>
         */
        public FIZZPAction.FIZZActionStatusP[] responseArr;

        /**
         * <pre>
         * 结果
         * </pre>
         *
         * <code>repeated .FIZZPRoomRequestStatus.FIZZRoomRequestStatusP result = 6;</code>
         */
        public FIZZPRoomRequestStatus.FIZZRoomRequestStatusP[] result;

        public static FIZZPAction.FIZZActionAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPAction.FIZZActionAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZActionAckP() {
            clear();
        }

        /**
         * Three repeated fields each get the shared empty array of their own element type; the
         * scalar and string fields get false, zero and the empty string.
         */
        public FIZZPAction.FIZZActionAckP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            responseArr = FIZZPAction.FIZZActionStatusP.emptyArray();
            result = FIZZPRoomRequestStatus.FIZZRoomRequestStatusP.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * The order differs from the response class: the warnings come first as field 1, then the
         * scalars as fields 2 to 4, then the two lists as fields 5 and 6.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.status) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            if (this.responseArr != null && this.responseArr.length > 0) {
                for (int i = 0; i < this.responseArr.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.responseArr[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    FIZZPRoomRequestStatus.FIZZRoomRequestStatusP element = this.result[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each condition here must match the one in writeTo for the same field, including the skip
         * of null list elements.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            if (this.responseArr != null && this.responseArr.length > 0) {
                for (int i = 0; i < this.responseArr.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.responseArr[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (this.result != null && this.result.length > 0) {
                for (int i = 0; i < this.result.length; i++) {
                    FIZZPRoomRequestStatus.FIZZRoomRequestStatusP element = this.result[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same dispatch scheme; the field numbers here are shifted by one position against the
         * response class, so the tags for status, errorCode and errorMsg are 16, 24 and 34.
         */
        @Override
        public FIZZPAction.FIZZActionAckP mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, the warning list; consecutive entries are counted once
                    // and appended after any existing warnings.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint (2 × 8 + 0), giving the status flag.
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 as a varint; here it carries the error code rather than
                    // the status flag it carries in the response class.
                    case 24: {
                        int value = input.readInt32();
                        // Same accepted set as in the other classes; a value missing from it, for
                        // example 999, is consumed and ignored without changing errorCode.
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
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    // Tag 34 is field 4 (4 × 8 + 2), the error message string.
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    // Tag 42 is field 5 (5 × 8 + 2), the list of status messages, appended in the
                    // order they appear.
                    case 42: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.responseArr == null ? 0 : this.responseArr.length;
                        FIZZPAction.FIZZActionStatusP[] newArray = new FIZZPAction.FIZZActionStatusP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.responseArr, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPAction.FIZZActionStatusP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPAction.FIZZActionStatusP();
                        input.readMessage(newArray[i]);
                        this.responseArr = newArray;
                        break;
                    }
                    // Tag 50 is field 6 (6 × 8 + 2), the list of room request status messages.
                    case 50: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.result == null ? 0 : this.result.length;
                        FIZZPRoomRequestStatus.FIZZRoomRequestStatusP[] newArray = new FIZZPRoomRequestStatus.FIZZRoomRequestStatusP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.result, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPRoomRequestStatus.FIZZRoomRequestStatusP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPRoomRequestStatus.FIZZRoomRequestStatusP();
                        input.readMessage(newArray[i]);
                        // Like the other lists, this is swapped in only after the whole run has
                        // been read without error.
                        this.result = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array and rejects input that stops in the middle of a field.
         */
        public static FIZZPAction.FIZZActionAckP parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZPAction.FIZZActionAckP(), data);
        }

        public static FIZZPAction.FIZZActionAckP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZPAction.FIZZActionAckP().mergeFrom(input);
        }
    }


    /**
     * Per-item status message with a status flag, error code and message, two string identifiers,
     * a flag, a role string and a nested list of messages of this same type, so a tree of results
     * can be sent.
     */
    final class FIZZActionStatusP extends
            MessageNano {

        /**
         * Also used by the other classes in this interface for their lists of status messages.
         */
        private static volatile FIZZPAction.FIZZActionStatusP[] _emptyArray;

        /**
         * <pre>
         * 请求结果
         * </pre>
         *
         * <code>bool status = 1;</code>
         */
        public boolean status;

        /**
         * <pre>
         * 错误码
         * </pre>
         *
         * <code>.FIZZPCommon.FIZZErrorCodeP errorCode = 2;</code>
         */
        public int errorCode;

        /**
         * <pre>
         * 错误信息
         * </pre>
         *
         * <code>string errorMsg = 3;</code>
         */
        public java.lang.String errorMsg;

        /**
         * <pre>
         * user ID
         * </pre>
         *
         * <code>string id = 4;</code>
         */
        public java.lang.String id;

        /**
         * <pre>
         * 事件ID
         * </pre>
         *
         * <code>string actionId = 5;</code>
         */
        public java.lang.String actionId;

        /**
         * <pre>
         * 事件是否需要发送join消息
         * </pre>
         *
         * <code>bool canSend = 6;</code>
         */
        public boolean canSend;

        /**
         * <pre>
         * 被授予的角色
         * </pre>
         *
         * <code>string role = 7;</code>
         */
        public java.lang.String role;

        /**
         * <pre>
         * 嵌套的返回
         * </pre>
         *
         * <code>repeated .FIZZPAction.FIZZActionStatusP response = 8;</code>
         */
        public FIZZPAction.FIZZActionStatusP[] response;

        public static FIZZPAction.FIZZActionStatusP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZPAction.FIZZActionStatusP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FIZZActionStatusP() {
            clear();
        }

        /**
         * The nested list defaults to this class's own shared empty array, so a cleared instance
         * refers to no other instance and has no cycle.
         */
        public FIZZPAction.FIZZActionStatusP clear() {
            status = false;
            errorCode = 0;
            errorMsg = "";
            id = "";
            actionId = "";
            canSend = false;
            role = "";
            // Only a zero-length array is assigned, so a new message has no children until
            // mergeFrom or a caller fills the list.
            response = emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in order. The nested list goes last, and each child is written
         * through writeMessage, which asks the child for its size and then calls its writeTo, so
         * serialization recurses down the tree.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.status) {
                output.writeBool(1, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(3, this.errorMsg);
            }
            if (!this.id.equals("")) {
                output.writeString(4, this.id);
            }
            if (!this.actionId.equals("")) {
                output.writeString(5, this.actionId);
            }
            if (this.canSend) {
                output.writeBool(6, this.canSend);
            }
            if (!this.role.equals("")) {
                output.writeString(7, this.role);
            }
            // Recursion depth on writing equals the depth of the nested tree; a list that contains
            // this same instance would never terminate.
            if (this.response != null && this.response.length > 0) {
                for (int i = 0; i < this.response.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.response[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must count the same bytes as writeTo, including the recursive sizes of every nested
         * child.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, this.status);
            }
            if (this.errorCode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, this.errorMsg);
            }
            if (!this.id.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.id);
            }
            if (!this.actionId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, this.actionId);
            }
            if (this.canSend) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(6, this.canSend);
            }
            if (!this.role.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, this.role);
            }
            // Each child's size is computed recursively here and includes its own tag and length
            // prefix.
            if (this.response != null && this.response.length > 0) {
                for (int i = 0; i < this.response.length; i++) {
                    FIZZPAction.FIZZActionStatusP element = this.response[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads fields 1 to 8; the nested list is parsed by creating a child and calling
         * readMessage, which calls this same method on the child, so parsing recurses as deep as
         * the input nests.
         */
        @Override
        public FIZZPAction.FIZZActionStatusP mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint (1 × 8 + 0).
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 16 is field 2 as a varint; the value must be in the accepted set below
                    // to be stored.
                    case 16: {
                        int value = input.readInt32();
                        // For example 200 is stored, while 300 is stored and 305 is dropped,
                        // because only the listed values reach the assignment.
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
                            default: {
                                break;
                            }
                        }
                        break;
                    }
                    case 26: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 34: {
                        this.id = input.readString();
                        break;
                    }
                    case 42: {
                        this.actionId = input.readString();
                        break;
                    }
                    // Tag 48 is field 6 as a varint (6 × 8 + 0), a second boolean separate from
                    // status.
                    case 48: {
                        this.canSend = input.readBool();
                        break;
                    }
                    // Tag 58 is field 7 (7 × 8 + 2), the role string.
                    case 58: {
                        this.role = input.readString();
                        break;
                    }
                    // Tag 66 is field 8 (8 × 8 + 2): each consecutive entry is a nested status
                    // message appended to this message's own list.
                    case 66: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.response == null ? 0 : this.response.length;
                        FIZZPAction.FIZZActionStatusP[] newArray = new FIZZPAction.FIZZActionStatusP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.response, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            // Each child starts cleared by its constructor, so it holds only what
                            // its own bytes contain.
                            newArray[i] = new FIZZPAction.FIZZActionStatusP();
                            // readMessage reads the child's length prefix, limits the input to
                            // that many bytes and counts recursion depth, so a deeply nested input
                            // stops with an exception once the stream's recursion limit is
                            // reached.
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPAction.FIZZActionStatusP();
                        input.readMessage(newArray[i]);
                        // The new list replaces the reference only after every child in the run
                        // has parsed.
                        this.response = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete status message, including all nested children, from a byte array.
         */
        public static FIZZPAction.FIZZActionStatusP parseFrom(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FIZZPAction.FIZZActionStatusP(), data);
        }

        public static FIZZPAction.FIZZActionStatusP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
            return new FIZZPAction.FIZZActionStatusP().mergeFrom(input);
        }
    }

}
