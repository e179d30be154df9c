/*
 * Defines protobuf-nano message types for fetching an activity log: one log entry, a request, and
 * a response that holds repeated entries and warnings. Each type follows one cycle: the
 * constructor calls clear() to set every field to its default, writeTo and computeSerializedSize
 * emit or measure only fields that differ from those defaults, and mergeFrom reads tags from the
 * wire into the matching fields. The response nests log entries and warnings as length-delimited
 * submessages, so its size and write paths call into those types' own serialization. Each type
 * keeps one zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK, for use as an
 * empty repeated field.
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
 * Serves only as a namespace; member classes declared in an interface are implicitly public and
 * static, so the request and response types are reachable from other packages even without the
 * public modifier.
 */
public interface FIZZPFetchActivityLogChangeSet {

    /**
     * One activity log entry with an id, a numeric type and two strings; it appears inside the
     * response as repeated field 8 and can also be parsed on its own.
     */
    public static final class FIZZActivityLogP extends
            MessageNano {

        /**
         * Volatile so that a thread that sees a non-null reference also sees the fully built
         * array.
         */
        private static volatile FIZZActivityLogP[] _emptyArray;
        /**
         * Returns the same zero-length array on every call; the unsynchronized null test skips the
         * lock once the array exists, and the locked section makes sure only one array is ever
         * built.
         */
        public static FIZZActivityLogP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is a library-wide object from InternalNano rather than one owned by
                // this class.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first test and acquiring the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZActivityLogP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string id = 1;
        public String id;

        // uint32 type = 2;
        public int type;

        // string updated = 3;
        public String updated;

        // string data = 4;
        public String data;

        /**
         * Runs clear() so string fields start as "" rather than null; writeTo and
         * computeSerializedSize call equals on them and would throw a NullPointerException on a
         * null field.
         */
        public FIZZActivityLogP() {
            clear();
        }

        /**
         * Resets every field and returns this; since mergeFrom only overwrites fields whose tags
         * appear, merging into a cleared instance behaves like a fresh parse.
         */
        public FIZZActivityLogP clear() {
            id = "";
            type = 0;
            updated = "";
            data = "";
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a value from before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any that still hold a default,
         * so an all-default entry contributes zero bytes of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // An empty id is treated as absent and not written; on read a missing field leaves id
            // as "", so "" round-trips unchanged.
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (this.type != 0) {
                // Written as a varint; a negative Java int goes out as its unsigned 32-bit value,
                // and readUInt32 in mergeFrom restores the same int bits.
                output.writeUInt32(2, this.type);
            }
            if (!this.updated.equals("")) {
                output.writeString(3, this.updated);
            }
            if (!this.data.equals("")) {
                output.writeString(4, this.data);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo; if one counts a field the other skips,
         * the length prefix written for this entry inside a response would not match its bytes.
         * Example: id "ab" alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size so anything the base class contributes is included
            // in the total.
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.type);
            }
            if (!this.updated.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.updated);
            }
            if (!this.data.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.data);
            }
            return size;
        }

        /**
         * Reads tags until end of input or an end-group tag; each known tag overwrites its field,
         * so if a field appears twice the later value wins.
         */
        @Override
        public FIZZActivityLogP mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // Each tag is the field number shifted left by three, ORed with the wire type: 10
                // is field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), 26 and 34
                // are fields 3 and 4 length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or at the limit set for a nested
                    // message, which ends the merge normally.
                    case 0:
                        return this;
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 16: {
                        int value = input.readUInt32();
                        this.type = value;
                        break;
                    }
                    case 26: {
                        this.updated = input.readString();
                        break;
                    }
                    case 34: {
                        this.data = input.readString();
                        break;
                    }
                    // Tags not listed above are skipped by parseUnknownField and not kept; a false
                    // return means an end-group tag, which closes the current message.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance; the MessageNano helper reports
         * malformed input as InvalidProtocolBufferNanoException.
         */
        public static FIZZActivityLogP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZActivityLogP(), data);
        }

        /**
         * Reads from an already positioned stream until tag 0 or an end-group tag, so the caller's
         * stream limits decide where the message ends.
         */
        public static FIZZActivityLogP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZActivityLogP().mergeFrom(input);
        }
    }

    /**
     * Request message with a token, a page size, three paging fields whose names match fields in
     * the response, and a modifiedSince string; it is written and read the same way as the log
     * entry.
     */
    static final class FIZZFetchActivityLogRequestP extends
            MessageNano {

        private static volatile FIZZFetchActivityLogRequestP[] _emptyArray;
        /**
         * Same double-checked lazy creation as in the log entry, with its own array.
         */
        public static FIZZFetchActivityLogRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray =
                                new FIZZFetchActivityLogRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string token = 1;
        public String token;

        // uint32 pageSize = 2;
        public int pageSize;

        // string pagingLastUpdated = 3;
        public String pagingLastUpdated;

        // string pagingLastRoomId = 4;
        public String pagingLastRoomId;

        // uint32 pagingLastType = 5;
        public int pagingLastType;

        // string modifiedSince = 6;
        public String modifiedSince;

        /**
         * clear() gives every string field "", which the equals checks in writeTo and
         * computeSerializedSize require.
         */
        public FIZZFetchActivityLogRequestP() {
            clear();
        }

        /**
         * Resets all six fields; pageSize and pagingLastType return to 0, which writeTo then
         * treats as absent.
         */
        public FIZZFetchActivityLogRequestP clear() {
            token = "";
            pageSize = 0;
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            pagingLastType = 0;
            modifiedSince = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 6 are written in order, each only when non-default, so a request with only a
         * token set serializes as field 1 alone.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // A pageSize of 0 is not sent, so a reader cannot tell an explicit 0 from an unset
            // size.
            if (this.pageSize != 0) {
                output.writeUInt32(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                output.writeString(4, this.pagingLastRoomId);
            }
            if (this.pagingLastType != 0) {
                output.writeUInt32(5, this.pagingLastType);
            }
            if (!this.modifiedSince.equals("")) {
                output.writeString(6, this.modifiedSince);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; a field added to one must be added to the other
         * with the same test.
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
            if (this.pagingLastType != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(5, this.pagingLastType);
            }
            if (!this.modifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.modifiedSince);
            }
            return size;
        }

        /**
         * Reads tags as in the log entry; field 5 arrives as tag 40 (5<<3|0, varint) and field 6
         * as tag 50 (6<<3|2, length-delimited).
         */
        @Override
        public FIZZFetchActivityLogRequestP mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 16: {
                        int value = input.readUInt32();
                        this.pageSize = value;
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
                    case 40: {
                        int value = input.readUInt32();
                        this.pagingLastType = value;
                        break;
                    }
                    case 50: {
                        this.modifiedSince = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Byte-array entry point; builds a new request and fills it from data.
         */
        public static FIZZFetchActivityLogRequestP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchActivityLogRequestP(), data);
        }

        /**
         * Stream entry point for a request read from a larger input.
         */
        public static FIZZFetchActivityLogRequestP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZFetchActivityLogRequestP()
                    .mergeFrom(input);
        }
    }

    /**
     * Response message with a status flag, an error code and message, paging values, a repeated
     * list of warnings (field 1), a repeated list of log entries (field 8) and modifiedSince.
     */
    static final class FIZZFetchActivityLogResponseP extends
            MessageNano {

        private static volatile FIZZFetchActivityLogResponseP[] _emptyArray;
        /**
         * Same lazy single-instance zero-length array pattern, used when a response's log list is
         * empty.
         */
        public static FIZZFetchActivityLogResponseP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray =
                                new FIZZFetchActivityLogResponseP[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated .FIZZWarningP warning = 1;
        public FIZZPWarning.FIZZWarningP[] warning;

        // bool status = 2;
        public boolean status;

        // int32 errorCode = 3;
        public int errorCode;

        // string errorMsg = 4;
        public String errorMsg;

        // string pagingLastUpdated = 5;
        public String pagingLastUpdated;

        // string pagingLastRoomId = 6;
        public String pagingLastRoomId;

        // uint32 pagingLastType = 7;
        public int pagingLastType;

        // repeated .FIZZActivityLogP log = 8;
        public FIZZActivityLogP[] log;

        // string modifiedSince = 9;
        public String modifiedSince;

        /**
         * clear() sets both repeated fields to empty arrays rather than null, so later length
         * checks and merges start from zero elements.
         */
        public FIZZFetchActivityLogResponseP() {
            clear();
        }

        public FIZZFetchActivityLogResponseP clear() {
            // Uses the warning type's own shared empty array; being zero-length it holds no
            // elements, and mergeFrom replaces it with a new array rather than writing into it.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            pagingLastUpdated = "";
            pagingLastRoomId = "";
            pagingLastType = 0;
            log = FIZZActivityLogP.emptyArray();
            modifiedSince = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order; each repeated element becomes its own length-prefixed
         * submessage under the same tag, and scalar fields are skipped when at default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null array, which clear() never produces but a caller could assign, simply writes
            // nothing.
            if (this.warning != null &&
                    this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    // Null slots are skipped, so an array of length 3 with one null emits two
                    // warnings.
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // status is written only when true; false is the default and is left off the wire.
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                // Written as int32, so unlike the uint32 fields a negative value takes a 10-byte
                // sign-extended varint.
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
            if (this.pagingLastType != 0) {
                output.writeUInt32(7, this.pagingLastType);
            }
            // Same pattern as warning: each non-null log entry is written as a separate field-8
            // submessage.
            if (this.log != null && this.log.length > 0) {
                for (int i = 0; i < this.log.length; i++) {
                    FIZZActivityLogP element = this.log[i];
                    if (element != null) {
                        output.writeMessage(8, element);
                    }
                }
            }
            if (!this.modifiedSince.equals("")) {
                output.writeString(9, this.modifiedSince);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same fields writeTo emits; computeMessageSize asks each nested element for its
         * size, which also refreshes the cached size that writeMessage uses for that element's
         * length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Null arrays and null slots are skipped here exactly as in writeTo, keeping the
            // computed size equal to the written bytes.
            if (this.warning != null &&
                    this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            // A true status costs 2 bytes: one tag byte and one value byte.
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
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastRoomId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.pagingLastRoomId);
            }
            if (this.pagingLastType != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(7, this.pagingLastType);
            }
            if (this.log != null && this.log.length > 0) {
                for (int i = 0; i < this.log.length; i++) {
                    FIZZActivityLogP element = this.log[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            if (!this.modifiedSince.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.modifiedSince);
            }
            return size;
        }

        /**
         * Scalar tags overwrite their field while tags 10 and 66 append to the warning and log
         * arrays, so merging two encoded responses concatenates their lists.
         */
        @Override
        public FIZZFetchActivityLogResponseP mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts how many field-1 entries follow back to back from the current
                        // tag, then restores the read position, so the array is sized once for the
                        // whole run.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Existing warnings are kept: i starts at the current length. Example: 2
                        // existing and a run of 3 gives an array of 5, indexes 0 and 1 copied, 2
                        // to 4 parsed.
                        int i = this.warning == null ? 0 :
                                this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray =
                                new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0,
                                    i);
                        }
                        // Each element but the last is followed by readTag to consume the repeated
                        // tag before the next one; the last is read after the loop without
                        // readTag, so the outer loop's readTag sees the tag after the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Runs even when the loop body did not, e.g. a run of 1 into an empty
                        // array fills index 0 here directly.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run is parsed; an IOException
                        // partway leaves the previous array in place.
                        this.warning = newArray;
                        break;
                    }
                    case 16: {
                        boolean value = input.readBool();
                        this.status = value;
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3<<3|0); the value is stored only if it is
                    // one of the listed codes.
                    case 24: {
                        int value = input.readInt32();
                        // Any value outside this list, such as 150, is dropped without error and
                        // errorCode keeps what it held before, 0 after clear().
                        switch(value) {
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
                                break;
                        }
                        // This break leaves the tag switch; the inner break only left the value
                        // switch.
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
                    // Field 7 (7<<3|0) is read as an unsigned 32-bit varint into a Java int, so
                    // values above 2147483647 appear negative.
                    case 56: {
                        int value = input.readUInt32();
                        this.pagingLastType = value;
                        break;
                    }
                    // Tag 66 is field 8 length-delimited (8<<3|2); log entries are appended with
                    // the same run-counting scheme as warnings.
                    case 66: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 66);
                        int i = this.log == null ? 0 : this.log.length;
                        FIZZActivityLogP[] newArray =
                                new FIZZActivityLogP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.log, 0, newArray, 0, i);
                        }
                        // As with warnings, readTag after every element except the last consumes
                        // the next field-8 tag inside the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZActivityLogP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZActivityLogP();
                        input.readMessage(newArray[i]);
                        this.log = newArray;
                        break;
                    }
                    // Tag 74 is field 9 length-delimited (9<<3|2).
                    case 74: {
                        this.modifiedSince = input.readString();
                        break;
                    }
                    // Unknown fields, including a known field number with a different wire type,
                    // are skipped; a false return signals an end-group tag and ends the merge.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input,
                                tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole serialized response; fields absent from data keep their clear() defaults
         * of "", 0, false or empty arrays.
         */
        public static FIZZFetchActivityLogResponseP parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new FIZZFetchActivityLogResponseP(), data);
        }

        /**
         * Stream variant for a response embedded in a larger input.
         */
        public static FIZZFetchActivityLogResponseP parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FIZZFetchActivityLogResponseP()
                    .mergeFrom(input);
        }
    }
}
