/*
 * Defines three protobuf nano message classes nested in one interface: a record of three strings,
 * a request holding a token, a page size, three paging strings and a list of those records, and an
 * ack holding warnings, a status flag, an error code and message, the same three paging strings, a
 * list of room member list messages and the same record list. Each class follows one cycle: the
 * constructor calls clear to set defaults, writeTo emits non-default fields in ascending field
 * order, computeSerializedSize must count exactly what writeTo emits, and mergeFrom reads tags
 * until the input ends, sending each known tag to its field and skipping the rest. The request and
 * the ack share the record type for their rooms lists, so both parse it through the same
 * mergeFrom.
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
 * Serves only as a namespace: the three message classes are nested in it, and it declares no
 * methods of its own.
 */
public interface FIZZPFetchRoomMembersChangeSet {

    /**
     * Message with three optional string fields numbered 1 to 3, all defaulting to the empty
     * string; it is used as the element type of the rooms lists in both other messages.
     */
    final class FIZZRoomsModifiedSinceListP extends MessageNano {
        /**
         * Holds one shared zero-length array, created on first use by emptyArray; volatile makes a
         * fully built array visible to threads that read it without taking the lock.
         */
        private static volatile FIZZRoomsModifiedSinceListP[] _emptyArray;

        /**
         * Double-checked lazy creation: the outer null test skips the lock once the array exists,
         * and the inner test stops two threads that both passed the outer test from each creating
         * an array; a zero-length array has no slots to change, so one instance can serve every
         * message.
         */
        public static FIZZRoomsModifiedSinceListP[] emptyArray() {
            if (_emptyArray == null) {
                // Locks on the library's shared lazy-init lock rather than on this class, so all
                // nano messages in the process serialize their empty-array creation on one
                // monitor.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZRoomsModifiedSinceListP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string id = 1;
        public String id;

        // optional string modified_since = 2;
        public String modifiedSince;

        // optional string next_modified_since = 3;
        public String nextModifiedSince;

        /**
         * Fields start null until clear runs, and writeTo calls equals on them, so the constructor
         * must call clear before the object is used.
         */
        public FIZZRoomsModifiedSinceListP() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so a message can be reused and the
         * call chained, for example message.clear().mergeFrom(input).
         */
        public FIZZRoomsModifiedSinceListP clear() {
            id = "";
            modifiedSince = "";
            nextModifiedSince = "";
            // Setting -1 invalidates the size cached by getSerializedSize, so the next call
            // recomputes it from the reset fields.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only fields that differ from their defaults, in field order 1, 2, 3; a field set
         * to the empty string is not written, so a reader cannot tell it apart from an absent one.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Precondition: id must not be null here, because equals is called on it; clear and
            // mergeFrom never set it to null.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.modifiedSince.equals("")) {
                output.writeString(2, this.modifiedSince);
            }
            if (!this.nextModifiedSince.equals("")) {
                output.writeString(3, this.nextModifiedSince);
            }
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same conditions as writeTo; if the two disagree, the cached size
         * no longer matches the bytes written and an outer message that embeds this one gets a
         * wrong length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.id);
            }
            if (!this.modifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.modifiedSince);
            }
            if (!this.nextModifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.nextModifiedSince);
            }
            return size;
        }

        /**
         * Merges into the existing state rather than resetting it: a string field that appears in
         * the input replaces the current value, and if the same field appears twice the later
         * value wins.
         */
        @Override
        public FIZZRoomsModifiedSinceListP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Ends only by returning: readTag gives 0 at the end of input, and parseUnknownField
            // returns false on an end-group tag; for any other unknown tag it skips the field's
            // bytes and the loop goes on.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Java matches switch cases by value, not by order, so this default placed
                    // before the cases still runs only for tags that no case lists, and those
                    // fields are dropped rather than kept.
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is (field number << 3) | wire type, so 10 = (1 << 3) | 2 is field 1
                    // with length-delimited wire type; likewise 18 is field 2 and 26 is field 3.
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.modifiedSince = input.readString();
                        break;
                    }
                    case 26: {
                        this.nextModifiedSince = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh message and lets MessageNano.mergeFrom parse the whole array; a parse
         * failure reaches the caller as InvalidProtocolBufferNanoException, the only checked
         * exception this method declares.
         */
        public static FIZZRoomsModifiedSinceListP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZRoomsModifiedSinceListP(), data);
        }

        /**
         * Parses until readTag gives 0 or an end-group tag appears, so the stream must contain
         * this message and nothing after it.
         */
        public static FIZZRoomsModifiedSinceListP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZRoomsModifiedSinceListP().mergeFrom(input);
        }
    }

    /**
     * Request message with six fields: strings 1, 3, 4 and 5, a uint32 page size at 2, and the
     * repeated record list at 6, which clear sets to the shared empty array so it is never null
     * after construction.
     */
    final class FIZZFetchRoomMembersChangeSetRequestP extends MessageNano {
        private static volatile FIZZFetchRoomMembersChangeSetRequestP[] _emptyArray;

        public static FIZZFetchRoomMembersChangeSetRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomMembersChangeSetRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional string token = 1;
        public String token;

        // optional uint32 page_size = 2;
        public int pageSize;

        // optional string paging_last_updated = 3;
        public String pagingLastUpdated;

        // optional string paging_last_room_id = 4;
        public String pagingLastRoomId;

        // optional string paging_last_member_id = 5;
        public String pagingLastMemberId;

        // repeated .FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP rooms = 6;
        public FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] rooms;

        public FIZZFetchRoomMembersChangeSetRequestP() {
            clear();
        }

        /**
         * Sets rooms to the shared zero-length array rather than null, so the length checks in
         * writeTo and mergeFrom work on a fresh message.
         */
        public FIZZFetchRoomMembersChangeSetRequestP clear() {
            token = "";
            pageSize = 0;
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            pagingLastMemberId = "";
            rooms = FIZZPFetchRoomMembersChangeSet
                    .FIZZRoomsModifiedSinceListP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // A page size of 0 is not written and reads back as 0, so zero and unset are the same;
            // a negative Java int is written as its unsigned 32-bit value.
            if (this.pageSize != 0) {
                output.writeUInt32(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                output.writeString(4, this.pagingLastRoomId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                output.writeString(5, this.pagingLastMemberId);
            }
            // Writes each non-null element as its own field-6 entry, one after another; null slots
            // are skipped here and in computeSerializedSize alike, so the two stay in step.
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP element
                            = this.rooms[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition for condition, including the page size test and the
         * null-element skip in the rooms loop.
         */
        @Override
        protected int computeSerializedSize() {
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
            if (!this.pagingLastMemberId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.pagingLastMemberId);
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP element
                            = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchRoomMembersChangeSetRequestP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 16: {
                        // Tag 16 = (2 << 3) | 0 is field 2 as a varint; readUInt32 returns a Java
                        // int, so a value above 2147483647 comes back negative.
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
                        this.pagingLastMemberId = input.readString();
                        break;
                    }
                    case 50: {
                        // Tag 50 = (6 << 3) | 2. getRepeatedFieldArrayLength counts this entry
                        // plus every directly following entry with the same tag, then rewinds the
                        // input, so the result is at least 1 and the elements can be read into an
                        // array sized once.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        // Appends to any rooms already present, so merging twice accumulates
                        // entries; for example, 2 existing rooms and 3 consecutive field-6 entries
                        // give a new array of 5.
                        int i = this.rooms == null
                                ? 0 : this.rooms.length;
                        FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] newArray
                                = new FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[i
                                + arrayLength];
                        // Copies the existing elements to the front; in the example above, indices
                        // 0 and 1 are copied and indices 2, 3 and 4 are filled from the input.
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        // Stops one short of the end: after each of these elements, readTag
                        // consumes the tag of the next consecutive entry, which the count has
                        // already shown to be 50, so no tag test is needed.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPFetchRoomMembersChangeSet.
                                    FIZZRoomsModifiedSinceListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read without calling readTag, so the tag that
                        // follows it is left for the outer loop's readTag, which then dispatches
                        // it normally.
                        newArray[i] = new FIZZPFetchRoomMembersChangeSet.
                                FIZZRoomsModifiedSinceListP();
                        input.readMessage(newArray[i]);
                        // rooms is replaced only after every element has been read, so if
                        // readMessage throws partway, the message keeps its previous array.
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Same entry point as the record's parseFrom: a fresh request is filled from the whole
         * byte array.
         */
        public static FIZZFetchRoomMembersChangeSetRequestP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchRoomMembersChangeSetRequestP(), data);
        }

        public static FIZZFetchRoomMembersChangeSetRequestP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZFetchRoomMembersChangeSetRequestP().mergeFrom(input);
        }
    }

    /**
     * Ack message with nine fields: repeated warnings at 1, a bool at 2, an int error code at 3,
     * strings 4 to 7, repeated room member lists at 8 and the repeated record list at 9.
     */
    final class FIZZFetchRoomMembersChangeSetAckP extends MessageNano {
        private static volatile FIZZFetchRoomMembersChangeSetAckP[] _emptyArray;

        public static FIZZFetchRoomMembersChangeSetAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchRoomMembersChangeSetAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated .FIZZPWarning.FIZZWarningP warning = 1;
        public FIZZPWarning.FIZZWarningP[] warning;

        // optional bool status = 2;
        public boolean status;

        // error code, field 3; unknown values are ignored when parsing
        public int errorCode;

        // optional string error_msg = 4;
        public String errorMsg;

        // optional string paging_last_updated = 5;
        public String pagingLastUpdated;

        // optional string paging_last_room_id = 6;
        public String pagingLastRoomId;

        // optional string paging_last_member_id = 7;
        public String pagingLastMemberId;

        // repeated .FIZZPRoomMembersList.FIZZRoomMembersListP user = 8;
        public FIZZPRoomMembersList.FIZZRoomMembersListP[] user;

        // repeated .FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP rooms = 9;
        public FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] rooms;

        public FIZZFetchRoomMembersChangeSetAckP() {
            clear();
        }

        public FIZZFetchRoomMembersChangeSetAckP clear() {
            // All three repeated fields take their classes' shared empty arrays, so none of them
            // is null after clear.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            pagingLastMemberId = "";
            user = FIZZPRoomMembersList.FIZZRoomMembersListP.emptyArray();
            rooms = FIZZPFetchRoomMembersChangeSet
                    .FIZZRoomsModifiedSinceListP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields in ascending number order, starting with the warnings; mergeFrom
            // accepts them in any order because it dispatches on each tag as it arrives.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Only true is written; false is the default and is omitted, so a missing field 2
            // reads back as false.
            if (this.status) {
                output.writeBool(2, this.status);
            }
            // Writes whatever value the field holds, including values mergeFrom would ignore on
            // reading; as standard protobuf int32, a negative value takes ten bytes on the wire.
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
            if (!this.pagingLastMemberId.equals("")) {
                output.writeString(7, this.pagingLastMemberId);
            }
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    FIZZPRoomMembersList.FIZZRoomMembersListP element = this.user[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP element
                            = this.rooms[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo across all nine fields, including the null-element skips
         * in the three repeated loops, or the cached size will differ from the bytes written.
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
            if (this.status) {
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
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.pagingLastRoomId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.pagingLastMemberId);
            }
            if (this.user != null && this.user.length > 0) {
                for (int i = 0; i < this.user.length; i++) {
                    FIZZPRoomMembersList.FIZZRoomMembersListP element = this.user[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; i++) {
                    FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP element
                            = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(9, element);
                    }
                }
            }
            return size;
        }

        /**
         * Scalar fields take the last value seen, the three repeated fields append, and the error
         * code accepts only a fixed set of values, as handled below.
         */
        @Override
        public FIZZFetchRoomMembersChangeSetAckP mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(
                                input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 = (1 << 3) | 2, the warning list; it uses the same count, copy,
                    // read-all-but-last and read-last steps as the rooms case in the request.
                    case 10: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null
                                ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray
                                = new FIZZPWarning.FIZZWarningP[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // Each pass reads one warning and consumes the next same-tag entry's tag;
                        // the final warning is read after the loop so that the following tag stays
                        // for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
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
                    // Tag 24 = (3 << 3) | 0, a varint; the value is read as int32, so a negative
                    // value reaches the switch below as a negative int.
                    case 24: {
                        int value = input.readInt32();
                        // Accepts only the values listed; any other value, negative ones included,
                        // goes to default and is dropped, so errorCode keeps what it held before,
                        // which is 0 after clear or an earlier accepted value.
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
                                // A listed value is stored as it was read; for example, reading
                                // 101 sets errorCode to 101, while reading 105 leaves it
                                // unchanged.
                                this.errorCode = value;
                                break;

                            // The varint has already been consumed by readInt32, so dropping the
                            // value here still leaves the input at the next tag.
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
                        this.pagingLastUpdated = input.readString();
                        break;
                    }
                    case 50: {
                        this.pagingLastRoomId = input.readString();
                        break;
                    }
                    case 58: {
                        this.pagingLastMemberId = input.readString();
                        break;
                    }
                    // Tag 66 = (8 << 3) | 2, the room member list; elements are appended after any
                    // already in user, built with the same counted read-ahead as the other
                    // repeated fields.
                    case 66: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 66);
                        int i = this.user == null
                                ? 0 : this.user.length;
                        FIZZPRoomMembersList.FIZZRoomMembersListP[] newArray
                                = new FIZZPRoomMembersList.FIZZRoomMembersListP[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.user, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new FIZZPRoomMembersList.FIZZRoomMembersListP();
                        input.readMessage(newArray[i]);
                        this.user = newArray;
                        break;
                    }
                    // Tag 74 = (9 << 3) | 2; it fills the rooms list with the same record class
                    // used by the request's field 6, and it too replaces the array only after all
                    // its elements are read.
                    case 74: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 74);
                        int i = this.rooms == null
                                ? 0 : this.rooms.length;
                        FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[] newArray
                                = new FIZZPFetchRoomMembersChangeSet.FIZZRoomsModifiedSinceListP[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPFetchRoomMembersChangeSet.
                                    FIZZRoomsModifiedSinceListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new FIZZPFetchRoomMembersChangeSet.
                                FIZZRoomsModifiedSinceListP();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh ack and parses the whole array into it, so the error code and repeated
         * fields start from their cleared defaults.
         */
        public static FIZZFetchRoomMembersChangeSetAckP parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchRoomMembersChangeSetAckP(), data);
        }

        /**
         * Reads until the input ends or an end-group tag appears, so the stream must hold exactly
         * one ack.
         */
        public static FIZZFetchRoomMembersChangeSetAckP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZFetchRoomMembersChangeSetAckP().mergeFrom(input);
        }
    }


}
