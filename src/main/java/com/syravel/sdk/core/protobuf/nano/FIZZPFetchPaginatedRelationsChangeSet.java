/*
 * Defines two protobuf-nano messages for a paginated fetch of relation data. The request carries a
 * token, a page size, paging cursors and modified-since timestamps. The acknowledgement echoes
 * those cursors and timestamps and adds a status flag, an error code, error text, warnings and two
 * repeated nested record lists. In both classes the constructor calls clear() to set proto3
 * defaults. writeTo() and computeSerializedSize() handle only non-default fields, in ascending
 * field order, and must agree byte for byte. mergeFrom() reads tags until end of input,
 * overwriting scalars and appending to repeated arrays.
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
 * The interface only groups the two message classes; classes nested in an interface are implicitly
 * public and static, so callers reach them as FIZZPFetchPaginatedRelationsChangeSet.X.
 */
@SuppressWarnings("ALL")
public interface FIZZPFetchPaginatedRelationsChangeSet {

    /**
     * Request message
     */
    final class FIZZFetchPaginatedRelationsChangeSetRequestP extends MessageNano {

        /**
         * A zero-length array that all callers share when they need an empty array of this type.
         * The field is volatile so that the unlocked null test in emptyArray() sees a fully
         * published array.
         */
        private static volatile FIZZFetchPaginatedRelationsChangeSetRequestP[] _emptyArray;

        public static FIZZFetchPaginatedRelationsChangeSetRequestP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Uses the library's shared lazy-init lock. The second null check inside the lock
                // stops two threads that both saw null from each creating and publishing their own
                // array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchPaginatedRelationsChangeSetRequestP[0];
                    }
                }
            }
            // Every call after the first returns the same instance. Because it has length zero,
            // sharing it cannot expose or leak any contents.
            return _emptyArray;
        }

        /**
         * Field 1, length-delimited. It must stay non-null, because writeTo() and
         * computeSerializedSize() call equals on it.
         */
        public String token;

        /**
         * Field 2, written as an unsigned varint. The default of 0 is never written.
         */
        public int pageSize;

        /**
         * Field 3. Note that the acknowledgement carries the same-named cursor under field 5.
         */
        public String pagingLastUpdated;

        /**
         * Field 4; the acknowledgement uses field 6 for the same name.
         */
        public String pagingLastListId;

        /**
         * Field 5; the acknowledgement uses field 7 for the same name.
         */
        public String pagingLastMemberId;

        /**
         * Field 6, repeated. Each non-null element becomes a separate record on the wire.
         */
        public String[] pagingFullListFetch;

        /**
         * Field 7; the acknowledgement uses field 9 for the same name.
         */
        public String modifiedSinceListTimestamp;

        /**
         * Field 8; the acknowledgement uses field 10 for the same name.
         */
        public String modifiedSinceDetailsTimestamp;

        public FIZZFetchPaginatedRelationsChangeSetRequestP() {
            // After clear() every field holds its default, so a freshly built request serializes
            // to zero bytes.
            clear();
        }

        public FIZZFetchPaginatedRelationsChangeSetRequestP clear() {
            token = "";
            pageSize = 0;
            pagingLastUpdated = "";
            pagingLastListId = "";
            pagingLastMemberId = "";
            // This is the library's shared empty array. mergeFrom() always allocates a new array
            // instead of writing into it.
            pagingFullListFetch = WireFormatNano.EMPTY_STRING_ARRAY;
            modifiedSinceListTimestamp = "";
            modifiedSinceDetailsTimestamp = "";
            // The value -1 marks the cached size as unknown. A reused instance therefore has its
            // size recomputed on the next getSerializedSize() instead of reporting a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Strings are written only when non-empty. A reader that finds no field 1 keeps ""
            // from its own clear(), so the round trip still yields the same value.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            if (this.pageSize != 0) {
                // Example: pageSize 100 costs one tag byte (16) plus one varint byte, 2 bytes in
                // all. A negative int would go out as its unsigned 32-bit value, taking 5 varint
                // bytes.
                output.writeUInt32(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastListId.equals("")) {
                output.writeString(4, this.pagingLastListId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                output.writeString(5, this.pagingLastMemberId);
            }
            // Null elements are dropped. For example, {"a", null, "b"} is written as two tag-6
            // records and reads back as {"a", "b"}.
            if (this.pagingFullListFetch != null && this.pagingFullListFetch.length > 0) {
                for (int i = 0; i < this.pagingFullListFetch.length; i++) {
                    String element = this.pagingFullListFetch[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }

            if (!this.modifiedSinceListTimestamp.equals("")) {
                output.writeString(7, this.modifiedSinceListTimestamp);
            }
            if (!this.modifiedSinceDetailsTimestamp.equals("")) {
                output.writeString(8, this.modifiedSinceDetailsTimestamp);
            }
            // Whatever the MessageNano base contributes is written after all declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must mirror writeTo() field for field, because callers size output buffers from
            // it. Any field added to or removed from one method must change in the other too.
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            if (this.pageSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.pageSize);
            }
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.pagingLastUpdated);
            }
            if (!this.pagingLastListId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pagingLastListId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pagingLastMemberId);
            }
            if (this.pagingFullListFetch != null && this.pagingFullListFetch.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.pagingFullListFetch.length; i++) {
                    String element = this.pagingFullListFetch[i];
                    if (element != null) {
                        dataCount++;
                        // The no-tag size is the length varint plus the UTF-8 byte count of the
                        // element.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each tag costs exactly one byte because tag 50 is below 128. Example: {"ab",
                // "c"} gives dataSize (1+2)+(1+1)=5 and dataCount 2, for a total of 7.
                size += 1 * dataCount;
            }
            if (!this.modifiedSinceListTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.modifiedSinceListTimestamp);
            }
            if (!this.modifiedSinceDetailsTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.modifiedSinceDetailsTimestamp);
            }
            return size;
        }

        @Override
        public FIZZFetchPaginatedRelationsChangeSetRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag() returns 0 at the end of the buffer. Each tag is the field number
                // shifted left by 3, OR'd with the wire type. So 10 is field 1 length-delimited,
                // 16 is field 2 varint, 26 is field 3, and so on up to 66 for field 8.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped and discarded, not kept on the instance.
                        // A false result, which comes from an end-group tag, ends the merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Scalar fields follow last-one-wins: a later occurrence overwrites an
                        // earlier one. Merging into a filled instance replaces only the fields
                        // present in the input.
                        this.token = input.readString();
                        break;
                    }
                    case 16: {
                        this.pageSize = input.readUInt32();
                        break;
                    }
                    case 26: {
                        this.pagingLastUpdated = input.readString();
                        break;
                    }
                    case 34: {
                        this.pagingLastListId = input.readString();
                        break;
                    }
                    case 42: {
                        this.pagingLastMemberId = input.readString();
                        break;
                    }
                    case 50: {
                        // Counts how many consecutive tag-50 records begin at the current
                        // position, including the one whose tag was just read, without consuming
                        // any of them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // New values are appended after any existing elements rather than
                        // replacing them, so merging twice accumulates entries.
                        int i = this.pagingFullListFetch == null ? 0 : this.pagingFullListFetch.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pagingFullListFetch, 0, newArray, 0, i);
                        }
                        // All values but the last are read here, each followed by consuming the
                        // repeated tag between them. The last value is read without a tag so the
                        // outer loop's readTag() picks up the next field. Example: with 2 existing
                        // and 3 pending, the array has length 5, this loop fills indexes 2 and 3,
                        // and index 4 is filled below.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.pagingFullListFetch = newArray;
                        break;
                    }
                    case 58: {
                        this.modifiedSinceListTimestamp = input.readString();
                        break;
                    }
                    case 66: {
                        this.modifiedSinceDetailsTimestamp = input.readString();
                        break;
                    }
                }
            }
        }

        public static FIZZFetchPaginatedRelationsChangeSetRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // The library's static mergeFrom wraps the bytes and reports malformed input as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZFetchPaginatedRelationsChangeSetRequestP(), data);
        }

        public static FIZZFetchPaginatedRelationsChangeSetRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position until readTag() yields 0 or an end-group
            // tag stops the loop.
            return new FIZZFetchPaginatedRelationsChangeSetRequestP().mergeFrom(input);
        }
    }

    /**
     * This response reuses the request's paging and timestamp names but under different field
     * numbers. Tag constants and the mapping must not be copied between the two classes.
     */
    final class FIZZFetchPaginatedRelationsChangeSetAckP extends MessageNano {

        private static volatile FIZZFetchPaginatedRelationsChangeSetAckP[] _emptyArray;

        public static FIZZFetchPaginatedRelationsChangeSetAckP[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchPaginatedRelationsChangeSetAckP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1, a repeated nested message; null elements are skipped on write.
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * Field 2. Only true is written, since false is the default.
         */
        public boolean status;

        /**
         * Field 3, a signed int32. When parsing, only values in the accepted set are stored.
         */
        public int errorCode;

        /**
         * Field 4, written only when non-empty.
         */
        public String errorMsg;

        public String pagingLastUpdated;

        public String pagingLastListId;

        public String pagingLastMemberId;

        public String[] pagingFullListFetch;

        public String modifiedSinceListTimestamp;

        public String modifiedSinceDetailsTimestamp;

        /**
         * Field 11, a repeated nested message.
         */
        public FIZZPRelationships.FIZZListP[] lists;

        /**
         * Field 12, a repeated nested message.
         */
        public FIZZPRelationships.FIZZListDetailsP[] details;

        public FIZZFetchPaginatedRelationsChangeSetAckP() {
            clear();
        }

        public FIZZFetchPaginatedRelationsChangeSetAckP clear() {
            // Each nested array starts as that type's own shared empty instance; parsing replaces
            // it with a new array.
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            pagingLastUpdated = "";
            pagingLastListId = "";
            pagingLastMemberId = "";
            pagingFullListFetch = WireFormatNano.EMPTY_STRING_ARRAY;
            modifiedSinceListTimestamp = "";
            modifiedSinceDetailsTimestamp = "";
            lists = FIZZPRelationships.FIZZListP.emptyArray();
            details = FIZZPRelationships.FIZZListDetailsP.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        // writeMessage() emits the tag, a length varint from the element's
                        // serialized size, and then the element's bytes.
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.status) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                // Zero is skipped. A negative code would be written as a sign-extended 10-byte
                // varint.
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            if (!this.pagingLastUpdated.equals("")) {
                output.writeString(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastListId.equals("")) {
                output.writeString(6, this.pagingLastListId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                output.writeString(7, this.pagingLastMemberId);
            }
            if (this.pagingFullListFetch != null && this.pagingFullListFetch.length > 0) {
                for (int i = 0; i < this.pagingFullListFetch.length; i++) {
                    String element = this.pagingFullListFetch[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            if (!this.modifiedSinceListTimestamp.equals("")) {
                output.writeString(9, this.modifiedSinceListTimestamp);
            }
            if (!this.modifiedSinceDetailsTimestamp.equals("")) {
                output.writeString(10, this.modifiedSinceDetailsTimestamp);
            }
            // The two nested lists come last, so on the wire they follow all scalar fields.
            if (this.lists != null && this.lists.length > 0) {
                for (int i = 0; i < this.lists.length; i++) {
                    FIZZPRelationships.FIZZListP element = this.lists[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.details != null && this.details.length > 0) {
                for (int i = 0; i < this.details.length; i++) {
                    FIZZPRelationships.FIZZListDetailsP element = this.details[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        // The message size covers the tag, the length varint and the nested body.
                        // Computing it also caches the nested element's own size.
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
            if (!this.pagingLastUpdated.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pagingLastUpdated);
            }
            if (!this.pagingLastListId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.pagingLastListId);
            }
            if (!this.pagingLastMemberId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.pagingLastMemberId);
            }
            if (this.pagingFullListFetch != null && this.pagingFullListFetch.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.pagingFullListFetch.length; i++) {
                    String element = this.pagingFullListFetch[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tag 66 is below 128, so each element adds a one-byte tag.
                size += 1 * dataCount;
            }
            if (!this.modifiedSinceListTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.modifiedSinceListTimestamp);
            }
            if (!this.modifiedSinceDetailsTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.modifiedSinceDetailsTimestamp);
            }
            if (this.lists != null && this.lists.length > 0) {
                for (int i = 0; i < this.lists.length; i++) {
                    FIZZPRelationships.FIZZListP element = this.lists[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.details != null && this.details.length > 0) {
                for (int i = 0; i < this.details.length; i++) {
                    FIZZPRelationships.FIZZListDetailsP element = this.details[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchPaginatedRelationsChangeSetAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Uses the same append pattern as the request's repeated strings. Each
                        // warning is a new instance that readMessage() fills by reading a length
                        // prefix and merging that many bytes into it.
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
                    case 24: {
                        // The value is read before it is checked, so the stream moves past it even
                        // when it is then discarded.
                        int value = input.readInt32();
                        // Unknown error codes are ignored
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
                                // Any value not listed, such as 150, leaves errorCode at its prior
                                // value, which is 0 after clear(). A later accepted code in the
                                // same input overwrites it.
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
                    case 42: {
                        this.pagingLastUpdated = input.readString();
                        break;
                    }
                    case 50: {
                        this.pagingLastListId = input.readString();
                        break;
                    }
                    case 58: {
                        this.pagingLastMemberId = input.readString();
                        break;
                    }
                    case 66: {
                        // Repeated field 8 is appended in the same way as the request's field 6,
                        // reading the repeated tag between values but not after the last one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.pagingFullListFetch == null ? 0 : this.pagingFullListFetch.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pagingFullListFetch, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readString();
                        this.pagingFullListFetch = newArray;
                        break;
                    }
                    case 74: {
                        this.modifiedSinceListTimestamp = input.readString();
                        break;
                    }
                    case 82: {
                        this.modifiedSinceDetailsTimestamp = input.readString();
                        break;
                    }
                    case 90: {
                        // Repeated field 11 is appended the same way, with each element a new
                        // nested instance filled by readMessage().
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.lists == null ? 0 : this.lists.length;
                        FIZZPRelationships.FIZZListP[] newArray = new FIZZPRelationships.FIZZListP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.lists, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPRelationships.FIZZListP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new FIZZPRelationships.FIZZListP();
                        input.readMessage(newArray[i]);
                        this.lists = newArray;
                        break;
                    }
                    case 98: {
                        // Repeated field 12 is appended the same way, with each element a new
                        // nested instance filled by readMessage().
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.details == null ? 0 : this.details.length;
                        FIZZPRelationships.FIZZListDetailsP[] newArray = new FIZZPRelationships.FIZZListDetailsP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.details, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new FIZZPRelationships.FIZZListDetailsP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new FIZZPRelationships.FIZZListDetailsP();
                        input.readMessage(newArray[i]);
                        this.details = newArray;
                        break;
                    }
                }
            }
        }

        public static FIZZFetchPaginatedRelationsChangeSetAckP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // The library's static mergeFrom wraps the bytes and reports malformed input as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZFetchPaginatedRelationsChangeSetAckP(), data);
        }

        public static FIZZFetchPaginatedRelationsChangeSetAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the stream's current position until readTag() yields 0 or an end-group
            // tag stops the loop.
            return new FIZZFetchPaginatedRelationsChangeSetAckP().mergeFrom(input);
        }
    }

}
