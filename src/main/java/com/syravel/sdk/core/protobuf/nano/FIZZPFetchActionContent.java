/*
 * Three protocol buffer nano message classes are nested in this interface. The first is a request
 * carrying a string and a repeated list of string ids. The second is a response carrying warnings,
 * a status flag, an error code, an error string and a repeated list of entry messages. The third
 * is the entry class itself, which has its own id, status, error code, error string and one
 * optional nested message. Because the response embeds entries as field 5, writing or sizing a
 * response recurses into each entry and from there into its nested message. Every class resets to
 * defaults in clear(), writes and sizes only non-default fields, and parses by switching on raw
 * tags, appending repeated fields to what is already present.
 */
package com.syravel.sdk.core.protobuf.nano;

public interface FIZZPFetchActionContent {
    /**
     * Response message whose wire fields 1 to 5 are warning, status, errorCode, errorMsg and
     * actions.
     */
    final class FIZZFetchActionContentResponseP extends
            com.google.protobuf.nano.MessageNano {

        /**
         * Declared volatile so the lazily built array is published safely by the double-checked
         * lock below.
         */
        private static volatile FIZZFetchActionContentResponseP[] _emptyArray;
        /**
         * Returns one shared zero-length array, creating it on first use under the library lock.
         * The inner null check keeps a racing thread from creating a second one.
         */
        public static FIZZFetchActionContentResponseP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchActionContentResponseP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1; null slots are skipped when writing and sizing.
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        public boolean status;
        public int errorCode;
        public String errorMsg;
        /**
         * Repeated field 5 of entry messages. It defaults to the shared empty array, and
         * mergeFrom() adds entries without dropping earlier ones.
         */
        public FIZZActionContentP[] actions;

        public FIZZFetchActionContentResponseP() {
            clear();
        }

        /**
         * Resets each field to its default, pointing both repeated fields at shared empty arrays
         * instead of null, and returns this for chaining.
         */
        public FIZZFetchActionContentResponseP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            status = false;
            errorCode = 0;
            errorMsg = "";
            actions = FIZZActionContentP.emptyArray();
            // Invalidates the cached size so it is recomputed for the new field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Warnings are written one field 1 entry at a time, skipping null slots.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // False, zero and empty-string values are omitted, matching what clear() sets on the
            // receiving side.
            if (this.status != false) {
                output.writeBool(2, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }
            // Each non-null entry is serialized as a nested field 5 message, which writes its own
            // fields in turn, including its optional nested message.
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZActionContentP element = this.actions[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Uses the same per-field conditions as writeTo() so the computed size agrees with the
            // bytes written. A mismatch would give an enclosing message a wrong length prefix.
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
            // Each entry contributes its tag, its length prefix and its body size, all counted by
            // computeMessageSize for field 5.
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZActionContentP element = this.actions[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FIZZFetchActionContentResponseP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads tags until 0, which marks the end of the input or of the enclosing length
            // limit.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are skipped. A false return from the library, as on an
                    // end-group tag, ends this message.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2: 1 << 3 | 2 = 10.
                    case 10: {
                        // Looks ahead to count back-to-back field 1 entries without moving the
                        // input position.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Existing warnings keep their slots and new ones are appended. With 1
                        // present and 2 incoming, slots 1 and 2 are filled.
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray[i]);
                            // Skips the repeated tag before the next entry; the final entry is
                            // followed by whatever tag the outer loop reads next.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    // Tag 16 is field 2 as a varint: 2 << 3 | 0.
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    // Tag 24 is field 3 as a varint.
                    case 24: {
                        int value = input.readInt32();
                        // Values outside the listed set are read and discarded, leaving errorCode
                        // unchanged. For example, 818 is not stored, while 817 and 819 are.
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
                                break;
                        }
                        break;
                    }
                    // Tag 34 is field 4 (4 << 3 | 2), a length-delimited string.
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    // Tag 42 is field 5 (5 << 3 | 2). Entries are read the same way as warnings,
                    // each into a freshly constructed entry object.
                    case 42: {
                        // Counts the run of consecutive tag 42 entries ahead, so the array grows
                        // once per run rather than once per entry.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 42);
                        // Appends after existing entries. With 0 present and 4 incoming, slots 0
                        // to 3 are filled and the loop below handles 0 to 2.
                        int i = this.actions == null ? 0 : this.actions.length;
                        FIZZActionContentP[] newArray = new FIZZActionContentP[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.actions, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZActionContentP();
                            input.readMessage(newArray[i]);
                            // Consumes the tag between entries of the run.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZActionContentP();
                        input.readMessage(newArray[i]);
                        this.actions = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Creates a response and merges the whole byte array into it.
         */
        public static FIZZFetchActionContentResponseP parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new FIZZFetchActionContentResponseP(), data);
        }

        /**
         * Reads a response from a stream until its end or current limit.
         */
        public static FIZZFetchActionContentResponseP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZFetchActionContentResponseP().mergeFrom(input);
        }
    }

    /**
     * Request message with token as field 1 and actionIds as repeated string field 2.
     */
    final class FIZZFetchActionContentRequestP extends com.google.protobuf.nano.MessageNano {

        private static volatile FIZZFetchActionContentRequestP[] _emptyArray;
        public static FIZZFetchActionContentRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchActionContentRequestP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String token;
        /**
         * Defaults to the library's shared empty string array; null elements are skipped when
         * writing and sizing.
         */
        public String[] actionIds;

        public FIZZFetchActionContentRequestP() {
            clear();
        }

        /**
         * Resets both fields and the cached size, then returns this.
         */
        public FIZZFetchActionContentRequestP clear() {
            token = "";
            actionIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // An empty token is omitted from the output.
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }
            // Each non-null id is written as its own field 2 entry. An empty-string id is still
            // written, while a null one is dropped.
            if (this.actionIds != null && this.actionIds.length > 0) {
                for (int i = 0; i < this.actionIds.length; i++) {
                    String element = this.actionIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.token);
            }
            // Sums the body sizes of the non-null ids, then adds one byte per id for the tag,
            // since tag 18 fits in a single varint byte.
            if (this.actionIds != null && this.actionIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.actionIds.length; i++) {
                    String element = this.actionIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Worked example: ids "ab" and "c" have bodies of 1+2 and 1+1 bytes, so dataSize
                // is 5, dataCount is 2, and the field adds 7 bytes.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public FIZZFetchActionContentRequestP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Uses the same tag loop as the other classes: tag 10 reads the token and tag 18 (2 <<
            // 3 | 2) reads ids.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A repeated token field overwrites the earlier value.
                    case 10: {
                        this.token = input.readString();
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive tag 18 ids ahead without consuming input.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // Appends to any ids already present, so merging two inputs yields the ids
                        // of both, in order.
                        int i = this.actionIds == null ? 0 : this.actionIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.actionIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Consumes the tag before the next id; the last id leaves the next tag
                            // for the outer loop.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.actionIds = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a request from a complete byte array.
         */
        public static FIZZFetchActionContentRequestP parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new FIZZFetchActionContentRequestP(), data);
        }

        /**
         * Parses a request from a stream, stopping at its end or current limit.
         */
        public static FIZZFetchActionContentRequestP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZFetchActionContentRequestP().mergeFrom(input);
        }
    }

    /**
     * Entry message with id, status, errorCode and errorMsg as fields 1 to 4, plus an optional
     * nested message as field 5.
     */
    final class FIZZActionContentP extends com.google.protobuf.nano.MessageNano {

        private static volatile FIZZActionContentP[] _emptyArray;
        public static FIZZActionContentP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZActionContentP[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id;
        public boolean status;
        public int errorCode;
        public String errorMsg;
        /**
         * Singular nested message; null means absent and is not written.
         */
        public FIZZPOnAction.FIZZOnActionRequestP content;

        public FIZZActionContentP() {
            clear();
        }

        /**
         * Sets content to null rather than to an empty instance, so mergeFrom() creates one only
         * when field 5 appears.
         */
        public FIZZActionContentP clear() {
            id = "";
            status = false;
            errorCode = 0;
            errorMsg = "";
            content = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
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
            // A non-null content is written as a length-delimited field 5 carrying its own
            // serialized size.
            if (this.content != null) {
                output.writeMessage(5, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors the conditions in writeTo() field by field so the cached size stays
            // accurate, including the nested message's size when present.
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.id);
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
            if (this.content != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(5, this.content);
            }
            return size;
        }

        @Override
        public FIZZActionContentP mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Loops until readTag() returns 0, as in the other parsers.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, the id string; a later occurrence overwrites it.
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 16: {
                        this.status = input.readBool();
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // Only listed codes are kept. For example, 1001 is stored while 1002 is
                        // dropped, leaving the field unchanged.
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
                                break;
                        }
                        break;
                    }
                    case 34: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    // Tag 42 is field 5 (5 << 3 | 2).
                    case 42: {
                        // Reuses an existing content instance, so a second field 5 occurrence
                        // merges into the first rather than replacing it.
                        if (this.content == null) {
                            this.content = new FIZZPOnAction.FIZZOnActionRequestP();
                        }
                        input.readMessage(this.content);
                        break;
                    }
                }
            }
        }

        /**
         * Parses one entry from a complete byte array.
         */
        public static FIZZActionContentP parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new FIZZActionContentP(), data);
        }

        /**
         * Parses one entry from a stream positioned at its first tag.
         */
        public static FIZZActionContentP parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new FIZZActionContentP().mergeFrom(input);
        }
    }
}
