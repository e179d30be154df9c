/*
 * Defines the wire messages for translating a batch of texts, using the protobuf nano runtime: a
 * request that carries a token, a target language and an array of input texts; a response that
 * carries a status, an error code and message, warnings and the translated texts; and an
 * acknowledgement that has the same status fields but no texts. Each class follows the same cycle:
 * clear() resets every field to its proto3 default, writeTo() and computeSerializedSize() skip
 * default-valued fields in matching order, and mergeFrom() reads tags until the end of input.
 * Repeated message fields are grown by reading a run of equal tags in one pass. The classes share
 * only the library's lazy-init lock, which guards each class's cached empty array.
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
 * Holds no members of its own; it only groups the five message classes so that callers reference
 * them as FIZZPTranslateArray.X.
 */
public interface FIZZPTranslateArray {
    /**
     * One input text in a batch request: id is field 1, srcLang is field 2 and content is field 3,
     * and all three are strings on the wire.
     */
    final class FIZZTranslationInTextP extends MessageNano {
        /**
         * Lazily built zero-length array that is shared by every caller of emptyArray(); it is
         * volatile so that the unsynchronized null check in emptyArray() sees a fully published
         * array.
         */
        private static volatile FIZZTranslationInTextP[] _emptyArray;
        public String srcLang;
        public String content;
        public String id;

        /**
         * Uses double-checked locking on InternalNano.LAZY_INIT_LOCK, so the array is allocated at
         * most once even when several threads race. A zero-length array has no slots to change, so
         * handing the same instance to every owner of an empty repeated field is harmless.
         */
        public static FIZZTranslationInTextP[] emptyArray() {
            if(FIZZPTranslateArray.FIZZTranslationInTextP._emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(FIZZPTranslateArray.FIZZTranslationInTextP._emptyArray == null) {
                        FIZZPTranslateArray.FIZZTranslationInTextP._emptyArray = new FIZZPTranslateArray.FIZZTranslationInTextP[0];
                    }
                }
            }

            return FIZZPTranslateArray.FIZZTranslationInTextP._emptyArray;
        }

        /**
         * Runs clear() so that a new instance never holds null strings, which writeTo and
         * computeSerializedSize depend on.
         */
        public FIZZTranslationInTextP() {
            this.clear();
        }

        /**
         * Returns this so that a reset can be chained. Empty strings are the proto3 defaults, and
         * writeTo treats them as "absent".
         */
        public FIZZPTranslateArray.FIZZTranslationInTextP clear() {
            this.id = "";
            this.srcLang = "";
            this.content = "";
            // Setting cachedSize to -1 marks the cached size from MessageNano as stale, so the
            // next getSerializedSize() recomputes it rather than returning a size for old field
            // values.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field number and omits any field equal to "". A message whose
         * fields are all empty therefore serializes to zero bytes, and parsing it back yields ""
         * for each field.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // equals is called on the field itself, so each string field must be non-null when
            // this runs; clear() and mergeFrom never store null.
            if(!this.id.equals("")) {
                output.writeString(1, this.id);
            }

            if(!this.srcLang.equals("")) {
                output.writeString(2, this.srcLang);
            }

            if(!this.content.equals("")) {
                output.writeString(3, this.content);
            }

            super.writeTo(output);
        }

        /**
         * Has to apply exactly the same skip conditions as writeTo. MessageNano sizes its output
         * buffer from this value, so a mismatch leaves the buffer too small or leaves unused bytes
         * at the end.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }

            if(!this.srcLang.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.srcLang);
            }

            if(!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }

            return size;
        }

        /**
         * Merges into the existing state instead of replacing it: a string that appears on the
         * wire overwrites the current value, and fields that are not on the wire keep their
         * values. The loop returns only when the input runs out or an end-group tag is reached.
         */
        public FIZZPTranslateArray.FIZZTranslationInTextP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    // readTag() returns 0 once the input is exhausted, so this is the normal way
                    // out of the loop.
                    case 0:
                        return this;
                    // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type.
                    // In the same way, 18 is field 2 and 26 is field 3.
                    case 10:
                        this.id = input.readString();
                        break;
                    case 18:
                        this.srcLang = input.readString();
                        break;
                    case 26:
                        this.content = input.readString();
                        break;
                    // parseUnknownField skips a field this class does not know and returns false
                    // only on an end-group tag, which ends the parse for this message.
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the byte array in a coded input and reports malformed or
         * truncated data as InvalidProtocolBufferNanoException.
         */
        public static FIZZPTranslateArray.FIZZTranslationInTextP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FIZZPTranslateArray.FIZZTranslationInTextP)MessageNano.mergeFrom(new FIZZPTranslateArray.FIZZTranslationInTextP(), data);
        }

        /**
         * Builds a fresh instance, so the result holds only what is read from input and nothing
         * merged from earlier state.
         */
        public static FIZZPTranslateArray.FIZZTranslationInTextP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPTranslateArray.FIZZTranslationInTextP()).mergeFrom(input);
        }
    }

    /**
     * Batch translation request: token is field 1, targetLang is field 2, and texts (field 3) is a
     * repeated list of input-text messages.
     */
    final class FIZZTranslateArrayRequestP extends MessageNano {
        private static volatile FIZZTranslateArrayRequestP[] _emptyArray;
        public String token;
        public String targetLang;
        /**
         * Defaults to the shared empty array rather than null. Null entries are tolerated here,
         * and the serializer skips them.
         */
        public FIZZPTranslateArray.FIZZTranslationInTextP[] texts;

        public static FIZZPTranslateArray.FIZZTranslateArrayRequestP[] emptyArray() {
            if(FIZZPTranslateArray.FIZZTranslateArrayRequestP._emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(FIZZPTranslateArray.FIZZTranslateArrayRequestP._emptyArray == null) {
                        FIZZPTranslateArray.FIZZTranslateArrayRequestP._emptyArray = new FIZZPTranslateArray.FIZZTranslateArrayRequestP[0];
                    }
                }
            }

            return FIZZPTranslateArray.FIZZTranslateArrayRequestP._emptyArray;
        }

        public FIZZTranslateArrayRequestP() {
            this.clear();
        }

        public FIZZPTranslateArray.FIZZTranslateArrayRequestP clear() {
            this.token = "";
            this.targetLang = "";
            // Reusing the shared empty array means clearing a message does not allocate.
            this.texts = FIZZPTranslateArray.FIZZTranslationInTextP.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!this.token.equals("")) {
                output.writeString(1, this.token);
            }

            if(!this.targetLang.equals("")) {
                output.writeString(2, this.targetLang);
            }

            // A null array or null elements are not written, so the parsed count can be lower than
            // texts.length. For example, [a, null, b] comes back as [a, b].
            if(this.texts != null && this.texts.length > 0) {
                for(int i = 0; i < this.texts.length; ++i) {
                    FIZZPTranslateArray.FIZZTranslationInTextP element = this.texts[i];
                    if(element != null) {
                        // writeMessage writes the tag, then the nested message's length, then its
                        // bytes, so the nested message's size is computed before it is written.
                        output.writeMessage(3, element);
                    }
                }
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }

            if(!this.targetLang.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.targetLang);
            }

            // Mirrors the null checks in writeTo so that the computed size matches the bytes that
            // are actually emitted.
            if(this.texts != null && this.texts.length > 0) {
                for(int i = 0; i < this.texts.length; ++i) {
                    FIZZPTranslateArray.FIZZTranslationInTextP element = this.texts[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            return size;
        }

        /**
         * Scalar strings are overwritten, but texts is appended to. Merging two serialized
         * requests therefore concatenates their text lists.
         */
        public FIZZPTranslateArray.FIZZTranslateArrayRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.token = input.readString();
                        break;
                    case 18:
                        this.targetLang = input.readString();
                        break;
                    case 26:
                        // Counts how many consecutive tag-26 fields begin at the current position,
                        // including the one just read, and leaves the input position unchanged.
                        // This lets the whole run be read into a single array allocation.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.texts == null?0:this.texts.length;
                        // Example: if texts already holds 2 elements and 3 tag-26 fields follow in
                        // a row, newArray has length 5, slots 0 and 1 are copied, and slots 2, 3
                        // and 4 are filled from the input.
                        FIZZPTranslateArray.FIZZTranslationInTextP[] newArray = new FIZZPTranslateArray.FIZZTranslationInTextP[i + arrayLength];
                        if(i != 0) {
                            System.arraycopy(this.texts, 0, newArray, 0, i);
                        }

                        // Fills every slot except the last. Each readTag() consumes the repeated
                        // tag that comes before the next element, which the count from
                        // getRepeatedFieldArrayLength guarantees is there.
                        while(i < newArray.length - 1) {
                            newArray[i] = new FIZZPTranslateArray.FIZZTranslationInTextP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        // The last element is read without consuming a tag afterwards, so the
                        // outer loop's readTag() picks up the field that follows the run.
                        newArray[i] = new FIZZPTranslateArray.FIZZTranslationInTextP();
                        input.readMessage(newArray[i]);
                        // texts is replaced only after every element has been read. If readMessage
                        // throws partway, the exception leaves the previous array in place.
                        this.texts = newArray;
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static FIZZPTranslateArray.FIZZTranslateArrayRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FIZZPTranslateArray.FIZZTranslateArrayRequestP)MessageNano.mergeFrom(new FIZZPTranslateArray.FIZZTranslateArrayRequestP(), data);
        }

        public static FIZZPTranslateArray.FIZZTranslateArrayRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPTranslateArray.FIZZTranslateArrayRequestP()).mergeFrom(input);
        }
    }

    /**
     * Result of a batch translation. The fields are warning (1, repeated), status (2), errorCode
     * (3), errorMsg (4) and texts (5, repeated output texts).
     */
    final class FIZZOnTranslateArrayResponseP extends MessageNano {
        private static volatile FIZZOnTranslateArrayResponseP[] _emptyArray;
        /**
         * Repeated warnings. The element type lives in FIZZPWarning, and this class relies only on
         * its emptyArray() and its behaviour as a nested message.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Only written when true. An absent field therefore reads back as false, and false and
         * absent cannot be told apart on the wire.
         */
        public boolean status;
        public int errorCode;
        public String errorMsg;
        /**
         * Translated outputs, each carrying its own id, content and error string.
         */
        public FIZZPTranslateArray.FIZZTranslationOutTextP[] texts;

        public static FIZZPTranslateArray.FIZZOnTranslateArrayResponseP[] emptyArray() {
            if(FIZZPTranslateArray.FIZZOnTranslateArrayResponseP._emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(FIZZPTranslateArray.FIZZOnTranslateArrayResponseP._emptyArray == null) {
                        FIZZPTranslateArray.FIZZOnTranslateArrayResponseP._emptyArray = new FIZZPTranslateArray.FIZZOnTranslateArrayResponseP[0];
                    }
                }
            }

            return FIZZPTranslateArray.FIZZOnTranslateArrayResponseP._emptyArray;
        }

        public FIZZOnTranslateArrayResponseP() {
            this.clear();
        }

        public FIZZPTranslateArray.FIZZOnTranslateArrayResponseP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            this.texts = FIZZPTranslateArray.FIZZTranslationOutTextP.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are emitted in field-number order, with both repeated lists written as one tagged
         * message per non-null element.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if(this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if(this.status) {
                output.writeBool(2, this.status);
            }

            // Zero is the default and is not written. A negative value is encoded by writeInt32 as
            // a sign-extended varint, which takes ten bytes.
            if(this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }

            if(!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }

            if(this.texts != null && this.texts.length > 0) {
                for(i = 0; i < this.texts.length; ++i) {
                    FIZZPTranslateArray.FIZZTranslationOutTextP element1 = this.texts[i];
                    if(element1 != null) {
                        output.writeMessage(5, element1);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Applies the same per-field conditions as writeTo, field by field, so the result equals
         * the number of bytes writeTo produces.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            if(this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if(this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }

            if(this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }

            if(!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            if(this.texts != null && this.texts.length > 0) {
                for(i = 0; i < this.texts.length; ++i) {
                    FIZZPTranslateArray.FIZZTranslationOutTextP element1 = this.texts[i];
                    if(element1 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element1);
                    }
                }
            }

            return size;
        }

        /**
         * Uses the same append-on-repeat and overwrite-on-scalar behaviour as the request. Locals
         * are declared once outside the switch and reused by several cases.
         */
        public FIZZPTranslateArray.FIZZOnTranslateArrayResponseP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int i;
                FIZZPWarning.FIZZWarningP[] newArray;
                FIZZPTranslateArray.FIZZTranslationOutTextP[] newArray1;
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Message fields are never packed, so a run of warnings appears as
                        // repeated tag-10 entries, and the same batched read as for texts applies.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.warning == null?0:this.warning.length;
                        newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if(i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }

                        while(i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    // Tag 16 is (2 << 3) | 0, meaning field 2 as a varint, read as a boolean.
                    case 16:
                        this.status = input.readBool();
                        break;
                    // Tag 24 is field 3 as a varint. Here arrayLength is reused only to hold the
                    // decoded int32, not a length.
                    case 24:
                        arrayLength = input.readInt32();
                        // Only the listed values are accepted. Any other value, for example 105 or
                        // 818, is read and dropped, and errorCode keeps whatever it held before (0
                        // on a fresh instance).
                        switch(arrayLength) {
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
                                // All the accepted cases fall through to this single assignment. A
                                // value that matches no case leaves the switch without a match, so
                                // no default branch is needed.
                                this.errorCode = arrayLength;
                        }
                        break;
                    // Tag 34 is (4 << 3) | 2, meaning field 4, the length-delimited error message
                    // string.
                    case 34:
                        this.errorMsg = input.readString();
                        break;
                    // Tag 42 is (5 << 3) | 2. This collects a run of output texts in the same way
                    // as the warning run, appending to any existing entries.
                    case 42:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        i = this.texts == null?0:this.texts.length;
                        newArray1 = new FIZZPTranslateArray.FIZZTranslationOutTextP[i + arrayLength];
                        if(i != 0) {
                            System.arraycopy(this.texts, 0, newArray1, 0, i);
                        }

                        // Example: with texts empty and 1 tag-42 field, i = 0 and newArray1.length
                        // - 1 = 0, so this loop is skipped and only the final read below runs.
                        while(i < newArray1.length - 1) {
                            newArray1[i] = new FIZZPTranslateArray.FIZZTranslationOutTextP();
                            input.readMessage(newArray1[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray1[i] = new FIZZPTranslateArray.FIZZTranslationOutTextP();
                        input.readMessage(newArray1[i]);
                        this.texts = newArray1;
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, not as a partially filled
         * response.
         */
        public static FIZZPTranslateArray.FIZZOnTranslateArrayResponseP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FIZZPTranslateArray.FIZZOnTranslateArrayResponseP)MessageNano.mergeFrom(new FIZZPTranslateArray.FIZZOnTranslateArrayResponseP(), data);
        }

        public static FIZZPTranslateArray.FIZZOnTranslateArrayResponseP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPTranslateArray.FIZZOnTranslateArrayResponseP()).mergeFrom(input);
        }
    }

    /**
     * Acknowledgement with the same field numbers and handling as the response for fields 1 to 4
     * (warning, status, errorCode, errorMsg), but with no texts field. A tag 42 that reaches this
     * class is skipped as unknown.
     */
    final class FIZZTranslateArrayAckP extends MessageNano {
        private static volatile FIZZTranslateArrayAckP[] _emptyArray;
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        public int errorCode;
        public String errorMsg;

        public static FIZZPTranslateArray.FIZZTranslateArrayAckP[] emptyArray() {
            if(FIZZPTranslateArray.FIZZTranslateArrayAckP._emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(FIZZPTranslateArray.FIZZTranslateArrayAckP._emptyArray == null) {
                        FIZZPTranslateArray.FIZZTranslateArrayAckP._emptyArray = new FIZZPTranslateArray.FIZZTranslateArrayAckP[0];
                    }
                }
            }

            return FIZZPTranslateArray.FIZZTranslateArrayAckP._emptyArray;
        }

        public FIZZTranslateArrayAckP() {
            this.clear();
        }

        /**
         * Same defaults as the response minus texts. Warnings start as FIZZPWarning.FIZZWarningP's
         * shared empty array.
         */
        public FIZZPTranslateArray.FIZZTranslateArrayAckP clear() {
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.status = false;
            this.errorCode = 0;
            this.errorMsg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes warnings, then status only if true, errorCode only if non-zero and errorMsg only
         * if non-empty, in field-number order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if(this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if(element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if(this.status) {
                output.writeBool(2, this.status);
            }

            if(this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }

            if(!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }

            super.writeTo(output);
        }

        /**
         * The same four checks as writeTo. Changing one method without the other breaks the buffer
         * sizing done by MessageNano.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.warning != null && this.warning.length > 0) {
                for(int i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if(this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.status);
            }

            if(this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }

            if(!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            return size;
        }

        /**
         * Same parsing as the response for its first four fields. Warnings accumulate across
         * merges, and scalar fields take the last value seen.
         */
        public FIZZPTranslateArray.FIZZTranslateArrayAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                int arrayLength;
                int i;
                FIZZPWarning.FIZZWarningP[] newArray;
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // The batched-read pattern from the response: count the run of tag-10
                        // fields, grow the array once, and consume the tag between elements but
                        // not after the last one.
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.warning == null?0:this.warning.length;
                        newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if(i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }

                        while(i < newArray.length - 1) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    case 16:
                        this.status = input.readBool();
                        break;
                    // Field 3 is filtered against the same accepted list as the response, so an
                    // unlisted code is dropped and errorCode keeps its previous value.
                    case 24:
                        arrayLength = input.readInt32();
                        switch(arrayLength) {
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
                                this.errorCode = arrayLength;
                        }
                        break;
                    case 34:
                        this.errorMsg = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static FIZZPTranslateArray.FIZZTranslateArrayAckP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FIZZPTranslateArray.FIZZTranslateArrayAckP)MessageNano.mergeFrom(new FIZZPTranslateArray.FIZZTranslateArrayAckP(), data);
        }

        public static FIZZPTranslateArray.FIZZTranslateArrayAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPTranslateArray.FIZZTranslateArrayAckP()).mergeFrom(input);
        }
    }

    /**
     * One translated item, with id as field 1, error as field 2 and content as field 3. It has the
     * same layout as the input text, except that field 2 holds an error string in place of
     * srcLang.
     */
    final class FIZZTranslationOutTextP extends MessageNano {
        private static volatile FIZZTranslationOutTextP[] _emptyArray;
        /**
         * Defaults to "" and is only serialized when non-empty, so "" after parsing means no error
         * string was sent.
         */
        public String error;
        public String content;
        public String id;

        public static FIZZPTranslateArray.FIZZTranslationOutTextP[] emptyArray() {
            if(FIZZPTranslateArray.FIZZTranslationOutTextP._emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(FIZZPTranslateArray.FIZZTranslationOutTextP._emptyArray == null) {
                        FIZZPTranslateArray.FIZZTranslationOutTextP._emptyArray = new FIZZPTranslateArray.FIZZTranslationOutTextP[0];
                    }
                }
            }

            return FIZZPTranslateArray.FIZZTranslationOutTextP._emptyArray;
        }

        public FIZZTranslationOutTextP() {
            this.clear();
        }

        public FIZZPTranslateArray.FIZZTranslationOutTextP clear() {
            this.id = "";
            this.error = "";
            this.content = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when non-empty, in field-number order, which matches the
         * checks in computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(!this.id.equals("")) {
                output.writeString(1, this.id);
            }

            if(!this.error.equals("")) {
                output.writeString(2, this.error);
            }

            if(!this.content.equals("")) {
                output.writeString(3, this.content);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }

            if(!this.error.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.error);
            }

            if(!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }

            return size;
        }

        /**
         * Reads tags 10, 18 and 26 into id, error and content, skips unknown fields, and stops at
         * end of input or at an end-group tag.
         */
        public FIZZPTranslateArray.FIZZTranslationOutTextP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 18:
                        this.error = input.readString();
                        break;
                    case 26:
                        this.content = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * A new instance is used, so no earlier state leaks into the parsed result.
         */
        public static FIZZPTranslateArray.FIZZTranslationOutTextP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return (FIZZPTranslateArray.FIZZTranslationOutTextP)MessageNano.mergeFrom(new FIZZPTranslateArray.FIZZTranslationOutTextP(), data);
        }

        public static FIZZPTranslateArray.FIZZTranslationOutTextP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPTranslateArray.FIZZTranslationOutTextP()).mergeFrom(input);
        }
    }
}
