/*
 * Defines the protocol-buffer nano messages used to create a room: a request with credentials,
 * room name, settings, members and limits, an optional nested room-type message, and an
 * acknowledgement carrying warnings, per-user results and the room id. Each message class follows
 * the same cycle. clear() sets proto3-style defaults, writeTo() and computeSerializedSize() emit
 * only fields that differ from those defaults and must agree byte for byte, and mergeFrom() reads
 * tags until end of input, appending repeated fields and dropping unlisted error codes. Nested
 * messages are handled recursively through readMessage, writeMessage and computeMessageSize, so
 * the acknowledgement drives warning and user-status parsing and the request drives room-type
 * parsing.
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
 * The interface declares no members of its own and only groups the nested message classes, which
 * are implicitly public and static, so callers reach them as FIZZPCreateRoom.FIZZCreateRoomAckP
 * and so on.
 */
public interface FIZZPCreateRoom {


    /**
     * Acknowledgement for a create room request.
     */
    final class FIZZCreateRoomAckP extends
            MessageNano {

        /**
         * Holds one shared zero-length array per class, created on first use. It is volatile so
         * that a thread reading a non-null value also sees a fully constructed array.
         */
        private static volatile FIZZCreateRoomAckP[] _emptyArray;

        /**
         * Uses double-checked lazy initialisation. The unlocked check skips the lock once the
         * array exists, and the second check inside the lock stops two racing threads from each
         * creating one. The lock is the library-wide InternalNano.LAZY_INIT_LOCK, which every nano
         * message class shares.
         */
        public static FIZZCreateRoomAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZCreateRoomAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Warning
        public FIZZPWarning.FIZZWarningP[] warning;
        // Status
        public boolean status;
        // Error code
        public int errorCode;
        // Error message
        public String errorMsg;
        // User Status
        public FIZZUserStatusP[] users;
        // Room id
        public String roomId;
        // Success
        public boolean success;

        /**
         * Delegates to clear(), so a fresh message holds only defaults and serialises to zero
         * bytes until a field is set.
         */
        public FIZZCreateRoomAckP() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. Repeated fields get
         * shared empty arrays rather than null. Setting cachedSize to -1 marks the size cached by
         * MessageNano.getSerializedSize as stale, so the next serialisation recomputes it instead
         * of reusing a length from the old contents.
         */
        public FIZZCreateRoomAckP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            users = FIZZUserStatusP.emptyArray();
            roomId = "";
            success = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field number, each preceded by its wire tag, and skips any
         * field still at its default (false, 0, empty string or empty array), which the receiver
         * then reads back as that default. Null entries inside the repeated arrays are skipped.
         * errorMsg and roomId must be non-null here because equals is called on them. No filtering
         * is applied to errorCode on this side; any value set is written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each non-null warning becomes its own field 1 entry, written as tag, varint length
            // and the nested message bytes. Repeated messages are never packed, so a field 1 entry
            // appears once per element.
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
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    FIZZUserStatusP element = this.users[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!this.roomId.equals("")) {
                output.writeString(6, this.roomId);
            }
            if (this.success != false) {
                output.writeBool(7, this.success);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo branch for branch, starting from the base class size, and adds the bytes
         * each write would produce. MessageNano.toByteArray allocates its buffer from this value,
         * so every condition added to writeTo needs the same condition here, or the buffer will
         * not match the written bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        // computeMessageSize counts the tag, the varint length prefix and the
                        // nested message's own serialised size. Example: a warning whose body is 5
                        // bytes costs 1 tag byte + 1 length byte + 5 = 7 bytes.
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (this.status != false) {
                // A true bool costs 2 bytes: one tag byte for field 2 and one varint byte for the
                // value.
                size += CodedOutputByteBufferNano
                        .computeBoolSize(2, this.status);
            }
            if (this.errorCode != 0) {
                // The size follows the value's varint length. errorCode 200 needs 2 varint bytes
                // plus 1 tag byte, 3 in all, while a negative code is sign-extended and takes 10
                // varint bytes.
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.errorMsg);
            }
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; i++) {
                    FIZZUserStatusP element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.roomId);
            }
            if (this.success != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(7, this.success);
            }
            return size;
        }

        /**
         * Reads tags in a loop and dispatches on the full tag value, which is the field number
         * shifted left three bits plus the wire type. For example, 10 is field 1 length-delimited
         * and 16 is field 2 varint. Scalars and strings overwrite any earlier value, while
         * repeated fields append to what the message already holds. Merging into a message that
         * was not cleared therefore accumulates warnings and users.
         */
        @Override
        public FIZZCreateRoomAckP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or of the current length limit,
                    // which ends this message normally.
                    case 0:
                        return this;
                    // Unrecognised tags, including a known field number arriving with an
                    // unexpected wire type, are skipped by parseUnknownField. That call returns
                    // false on an end-group tag, which also ends this message.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many consecutive entries carry
                        // tag 10, starting with the one just read, then rewinds the input, so the
                        // array is sized once. Example: with 2 warnings already held and 3
                        // consecutive entries incoming, newArray has length 5; indexes 0 and 1 are
                        // copied and 2 to 4 are parsed.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Stops one short of the end, so the tag following the final element is
                        // left for the outer loop to read and dispatch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            // readMessage reads the length, limits the input to that many bytes
                            // and runs the nested mergeFrom, which sees tag 0 at the limit and
                            // returns before the outer limit is restored.
                            input.readMessage(newArray[i]);
                            // Consumes the next tag, which the count already proved to be another
                            // field 1 entry, so its value is discarded.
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
                        // Reads the varint as a signed int. Values outside the listed set fall to
                        // the default branch and leave errorCode at whatever it held, 0 on a
                        // freshly cleared message. Example: an incoming 101 is stored, while an
                        // incoming 5 is discarded without any error.
                        int value = input.readInt32();
                        // Only known error codes are accepted.
                        switch (value) {
                            case 0:

                                // 1xx
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:

                                // 2xx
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

                                // 3xx
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:

                                // 4xx
                            case 400:

                                // 5xx
                            case 500:

                                // 6xx
                            case 600:

                                // 7xx
                            case 700:
                            case 701:
                            case 702:
                            case 703:
                            case 704:
                            case 705:

                                // 8xx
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

                                // 9xx
                            case 900:
                            case 901:

                                // 10xx
                            case 1000:
                            case 1001:
                                // Every listed case falls through to this single assignment, and
                                // it is the only place this parser changes errorCode.
                                this.errorCode = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 42: {
                        // Uses the same counting and appending scheme as the warning list, here
                        // for tag 42 (field 5). Each user entry is a length-delimited
                        // FIZZUserStatusP parsed by its own mergeFrom within the entry's length.
                        // Example: 0 existing users and 2 entries incoming give an array of 2,
                        // with only the first followed by an explicit readTag.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        int i = this.users == null ? 0 : this.users.length;
                        FIZZUserStatusP[] newArray = new FIZZUserStatusP[i + arrayLength];
                        if (i != 0) {
                            System
                                    .arraycopy(this.users, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZUserStatusP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZUserStatusP();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                    case 50: {
                        // A later field 6 entry replaces an earlier one, so the last room id on
                        // the wire wins.
                        this.roomId = input.readString();
                        break;
                    }
                    case 56: {
                        this.success = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the given bytes using {@link #FIZZCreateRoomAckP} and
         * merges the results into that message.
         *
         * @param data The byte array containing the data.
         * @return the {@link #FIZZCreateRoomAckP} object
         */
        public static FIZZCreateRoomAckP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom wraps the array in a coded input and merges into the new
            // instance. It throws InvalidProtocolBufferNanoException on malformed or truncated
            // bytes. An empty array yields a message holding only defaults.
            return MessageNano
                    .mergeFrom(new FIZZCreateRoomAckP(), data);
        }

        /**
         * Parses a message from the given input.
         */
        public static FIZZCreateRoomAckP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the input reaches its end or current limit, so the caller must bound the
            // input to this message's bytes, or any trailing data is merged too.
            return new FIZZCreateRoomAckP().mergeFrom(input);
        }
    }


    /**
     * User status for a room, with error info.
     */
    final class FIZZUserStatusP extends
            MessageNano {

        /**
         * Holds the shared empty array that the acknowledgement's clear() installs as its default
         * users list.
         */
        private static volatile FIZZUserStatusP[] _emptyArray;

        /**
         * Uses the same double-checked lazy initialisation, under the shared library lock, as the
         * acknowledgement's emptyArray.
         */
        public static FIZZUserStatusP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZUserStatusP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Status
        public boolean status;
        // Id
        public String id;
        // Error code
        public int errorCode;
        // Error message
        public String errorMsg;

        /**
         * Starts from defaults via clear(), which is also what the acknowledgement's parser relies
         * on when it creates each user entry before reading into it.
         */
        public FIZZUserStatusP() {
            clear();
        }

        /**
         * Resets all four fields and invalidates the cached size, so the instance can be reused
         * for another merge after this call.
         */
        public FIZZUserStatusP clear() {
            status = false;
            id = "";
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes status, id, errorCode and errorMsg as fields 1 to 4 in that order, omitting each
         * one left at its default. id and errorMsg must be non-null, because equals is called on
         * them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            if (!this.id.equals("")) {
                output.writeString(2, this.id);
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
         * Must stay in step with writeTo. Example: status true, id "u1" and nothing else gives 2
         * bytes for the bool plus 1 tag + 1 length + 2 characters for the id, 6 bytes in total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(1, this.status);
            }
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.id);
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
         * Tags are 8 (field 1 varint), 18 (field 2 length-delimited), 24 (field 3 varint) and 34
         * (field 4 length-delimited). When this runs inside the acknowledgement, tag 0 comes from
         * the length limit set by readMessage, not from the end of the whole buffer.
         */
        @Override
        public FIZZUserStatusP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips unknown fields, so a user entry from a sender with extra fields
                        // still parses; it stops only on an end-group tag.
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    case 18: {
                        this.id = input.readString();
                        break;
                    }
                    case 24: {
                        // The accepted set duplicates the acknowledgement's parser, so a code
                        // added in one place is still dropped by the other. Example: 226 is kept
                        // by both, while 227 is dropped by both.
                        int value = input.readInt32();
                        // Only known error codes are accepted.
                        switch (value) {
                            case 0:

                                // 1xx
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                            case 104:

                                // 2xx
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

                                // 3xx
                            case 300:
                            case 301:
                            case 302:
                            case 303:
                            case 304:

                                // 4xx
                            case 400:

                                // 5xx
                            case 500:

                                // 6xx
                            case 600:

                                // 7xx
                            case 700:
                            case 701:
                            case 702:
                            case 703:
                            case 704:
                            case 705:

                                // 8xx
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

                                // 9xx
                            case 900:
                            case 901:

                                // 10xx
                            case 1000:
                            case 1001:
                                // Reached only for a listed code. A rejected code neither throws
                                // nor clears an earlier value read from a previous field 3 entry.
                                this.errorCode = value;
                                break;
                            default:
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
         * Parses the given bytes using {@link #FIZZUserStatusP} and
         * merges the results into that message.
         *
         * @param data The byte array containing the data.
         * @return the {@link #FIZZUserStatusP} object
         */
        public static FIZZUserStatusP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a standalone user-status payload, throwing InvalidProtocolBufferNanoException
            // on malformed bytes.
            return MessageNano
                    .mergeFrom(new FIZZUserStatusP(), data);
        }

        /**
         * Parses a message from the given input.
         */
        public static FIZZUserStatusP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads to the end or current limit of the given input, just like the
            // acknowledgement's stream variant.
            return new FIZZUserStatusP().mergeFrom(input);
        }
    }

    /**
     * Request to create a room.
     */
    final class FIZZCreateRoomRequestP extends
            MessageNano {

        /**
         * Shared zero-length request array, created once under the library lock on first use.
         */
        private static volatile FIZZCreateRoomRequestP[] _emptyArray;

        /**
         * Uses the same double-checked pattern as the other message classes. The unlocked fast
         * path is valid only because the field is volatile.
         */
        public static FIZZCreateRoomRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZCreateRoomRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Token
        public String token;
        // Room name
        public String name;
        // Room setting
        public String roomSetting;
        // Password
        public String password;
        // Room details
        public FIZZRoomTypeDetailsP roomTypeDetails;
        // Member list
        public String[] memberList;
        // User limit
        public int userlimit;
        // Client timestamp.
        public String clientTimestamp;
        // Avatar
        public String avatar;

        /**
         * Delegates to clear(), leaving roomTypeDetails null and every string empty.
         */
        public FIZZCreateRoomRequestP() {
            clear();
        }

        /**
         * roomTypeDetails defaults to null rather than an empty message, so its presence is
         * tracked by the reference itself. memberList uses the library's shared empty String
         * array, so it is non-null after clearing.
         */
        public FIZZCreateRoomRequestP clear() {
            token = "";
            name = "";
            roomSetting = "";
            password = "";
            roomTypeDetails = null;
            memberList = WireFormatNano.EMPTY_STRING_ARRAY;
            userlimit = 0;
            clientTimestamp = "";
            avatar = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 and then field 10 in ascending order. The nested details are
         * written whenever the reference is non-null, even if every nested field is at its
         * default; that case costs 2 bytes, one for the tag and one for the zero length. Every
         * string field must be non-null, because equals is called on each.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.roomSetting.equals("")) {
                output.writeString(3, this.roomSetting);
            }
            if (!this.password.equals("")) {
                output.writeString(4, this.password);
            }
            if (this.roomTypeDetails != null) {
                output.writeMessage(5, this.roomTypeDetails);
            }
            // Each non-null member becomes a separate field 6 string entry. Null entries are
            // dropped, so the receiver may see fewer members than the array length.
            if (memberList != null && memberList.length > 0) {
                for (int i = 0; i < memberList.length; i++) {
                    String element = this.memberList[i];
                    if (null != element) {
                        output.writeString(6, element);
                    }
                }
            }
            // A limit of 0 is indistinguishable on the wire from no limit being set, because the
            // field is omitted.
            if (userlimit != 0) {
                output.writeInt32(7, userlimit);
            }
            if (!clientTimestamp.equals("")) {
                output.writeString(8, clientTimestamp);
            }
            if (!avatar.equals("")) {
                output.writeString(10, avatar);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.name);
            }
            if (!this.roomSetting.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.roomSetting);
            }
            if (!this.password.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.password);
            }
            if (this.roomTypeDetails != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, this.roomTypeDetails);
            }
            // Sums element sizes without tags, then adds one tag byte per written element, because
            // tag 50 fits in a single varint byte. Example: members "ab" and "c" give (1+2) +
            // (1+1) = 5 data bytes plus 2 tag bytes, 7 in all. Null entries add nothing to either
            // count, matching writeTo.
            if (memberList != null && memberList.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < memberList.length; i++) {
                    String element = this.memberList[i];
                    if (null != element) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // The multiplier is the tag length in bytes. A field number of 16 or more would
                // give a tag above 127 and need two bytes here.
                size += 1 * dataCount;
            }
            if (userlimit != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(7, userlimit);
            }
            if (!clientTimestamp.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, clientTimestamp);
            }
            if (!avatar.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, avatar);
            }
            return size;
        }

        /**
         * Dispatches on tags 10, 18, 26, 34, 42, 50, 56, 66 and 82, which are fields 1 to 8 and
         * field 10 with their wire types. Strings and the limit overwrite earlier values,
         * memberList appends, and roomTypeDetails merges into any existing object.
         */
        @Override
        public FIZZCreateRoomRequestP mergeFrom(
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
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.roomSetting = input.readString();
                        break;
                    }
                    case 34: {
                        this.password = input.readString();
                        break;
                    }
                    case 42: {
                        // Reuses an existing details object, so a repeated field 5 entry merges
                        // into it field by field, as protobuf does for singular embedded messages,
                        // instead of replacing it.
                        if (roomTypeDetails == null) {
                            roomTypeDetails = new FIZZRoomTypeDetailsP();
                        }
                        input.readMessage(roomTypeDetails);
                        break;
                    }
                    case 50: {
                        // Counts consecutive tag 50 entries and sizes the array for existing plus
                        // incoming members. Each member is read directly as a string, since
                        // members are not nested messages. Example: 1 existing member and 2
                        // incoming give an array of 3, with the incoming strings at indexes 1 and
                        // 2.
                        int arrayLength = WireFormatNano.
                                getRepeatedFieldArrayLength(input, 50);
                        int i = this.memberList == null ?
                                0 : this.memberList.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(
                                    this.memberList,
                                    0,
                                    newArray,
                                    0,
                                    i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.memberList = newArray;
                        break;
                    }
                    case 56: {
                        // Stored as read, with no range check, so a negative value on the wire
                        // arrives here as a negative limit.
                        this.userlimit = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.clientTimestamp = input.readString();
                        break;
                    }
                    case 82: {
                        this.avatar = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the given bytes using {@link #FIZZCreateRoomRequestP} and
         * merges the results into that message.
         *
         * @param data The byte array containing the data.
         * @return the {@link #FIZZCreateRoomRequestP} object
         */
        public static FIZZCreateRoomRequestP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete request from bytes and throws InvalidProtocolBufferNanoException
            // on malformed input. Absent fields keep the defaults set by the constructor.
            return MessageNano
                    .mergeFrom(new FIZZCreateRoomRequestP(), data);
        }

        /**
         * Parses a message from the given input.
         */
        public static FIZZCreateRoomRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Consumes the input up to its end or current limit, merging every request field found
            // there.
            return new FIZZCreateRoomRequestP().mergeFrom(input);
        }
    }

    /**
     * Holds the room type as an integer and a participant game user id, written as fields 1 and 2.
     * The request embeds this message as field 5, through writeMessage and readMessage.
     */
    final class FIZZRoomTypeDetailsP extends
            MessageNano {

        /**
         * Shared zero-length array for this class, created lazily like the others.
         */
        private static volatile FIZZRoomTypeDetailsP[] _emptyArray;

        /**
         * Uses the same double-checked initialisation under InternalNano.LAZY_INIT_LOCK as the
         * other message classes.
         */
        public static FIZZRoomTypeDetailsP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomTypeDetailsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // Room type
        public int type;
        // Participant game user id
        public String particpantGameUserId;

        /**
         * Starts with type 0 and an empty id. The request's parser creates one of these before
         * reading field 5 into it.
         */
        public FIZZRoomTypeDetailsP() {
            clear();
        }

        /**
         * Resets both fields and invalidates the cached size, so a reused instance recomputes its
         * length.
         */
        public FIZZRoomTypeDetailsP clear() {
            type = 0;
            particpantGameUserId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Omits type when it is 0 and the id when it is empty, so a details object at defaults
         * serialises to zero bytes. It still appears in the parent request as an empty entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!particpantGameUserId.equals("")) {
                output.writeString(2, this.particpantGameUserId);
            }
            super.writeTo(output);
        }

        /**
         * Example: type 3 and an empty id give 1 tag byte plus 1 varint byte, 2 bytes. The parent
         * then adds 2 more bytes for its own tag and length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.type);
            }
            if (!particpantGameUserId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.particpantGameUserId);
            }
            return size;
        }

        /**
         * Reads tag 8 for the type and tag 18 for the id. When this runs as part of the request,
         * readMessage bounds the input so that tag 0 marks the end of this entry.
         */
        @Override
        public FIZZRoomTypeDetailsP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com
                                .google
                                .protobuf
                                .nano
                                .WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A later field 1 entry overwrites an earlier one, and no range check is
                        // applied to the type.
                        this.type = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.particpantGameUserId = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the given bytes using
         * {@link #FIZZRoomTypeDetailsP} and
         * merges the results into that message.
         *
         * @param data The byte array containing the data.
         * @return the {@link #FIZZRoomTypeDetailsP} object
         */
        public static FIZZRoomTypeDetailsP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a standalone details payload, throwing InvalidProtocolBufferNanoException on
            // malformed bytes.
            return MessageNano
                    .mergeFrom(new FIZZRoomTypeDetailsP(), data);
        }

        /**
         * Parses a message from the given input.
         */
        public static FIZZRoomTypeDetailsP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads until the input's end or current limit, so the caller must bound the input to
            // this message's bytes.
            return new FIZZRoomTypeDetailsP().mergeFrom(input);
        }
    }
}
