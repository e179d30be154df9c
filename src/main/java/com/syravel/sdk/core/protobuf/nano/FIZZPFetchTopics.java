/*
 * Defines the protobuf-nano messages for fetching topics: a request carrying a token; an
 * acknowledgement carrying status, warnings, an error code and message, and a list of topic
 * entries; and the topic entry itself, with id, type, url, public flag and title. The
 * acknowledgement nests topic entries as field 5, so parsing it calls the entry's mergeFrom once
 * for each entry. Each class clears to defaults in its constructor, omits default-valued fields
 * when writing, computes a size that must match what it writes, and merges rather than replaces
 * when read. Unlike the room-meta acknowledgement, status here is field 1 and warning is field 2.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPFetchTopics {
    final class FIZZFetchTopicsAckP extends MessageNano {
        /**
         * Shared zero-length array, made volatile for the double-checked initialisation in
         * emptyArray.
         */
        private static volatile FIZZFetchTopicsAckP[] _emptyArray;
        public boolean status;
        public FIZZPWarning.FIZZWarningP[] warning;
        public int errorCode;
        public String errorMsg;
        public FIZZTopicsP[] topics;

        /**
         * Built at most once under the runtime's lazy-init lock; later calls are a single volatile
         * read. The result can serve as an empty default for a repeated field of this type.
         */
        public static FIZZFetchTopicsAckP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchTopicsAckP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZFetchTopicsAckP() {
            this.clear();
        }

        /**
         * Repeated fields default to shared empty arrays, not null, so a cleared ack serialises to
         * zero bytes. A cachedSize of -1 forces the next size query to recompute.
         */
        public FIZZFetchTopicsAckP clear() {
            this.status = false;
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.errorCode = 0;
            this.errorMsg = "";
            this.topics = FIZZTopicsP.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        /**
         * The wire order is status, warning, error code, error message, topics, matching field
         * numbers 1 to 5. Null entries in warning or topics are skipped without error, and
         * errorMsg must not be null because equals is called on it.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if (this.status) {
                output.writeBool(1, this.status);
            }

            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            // errorCode is written as a plain int32. A negative value takes a full ten-byte
            // varint, and nothing here limits the value to the codes mergeFrom accepts.
            if (this.errorCode != 0) {
                output.writeInt32(3, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                output.writeString(4, this.errorMsg);
            }

            if (this.topics != null && this.topics.length > 0) {
                for(i = 0; i < this.topics.length; ++i) {
                    FIZZTopicsP element = this.topics[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Every condition in writeTo must be repeated here, or the buffer the runtime sizes from
         * this total will not fit the output. Example: an ack with status true and one topic whose
         * serialised body is 10 bytes. Status adds 2, and the topic adds 12 (tag byte, length
         * byte, 10 body bytes), giving 14 in total.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.status);
            }

            int i;
            if (this.warning != null && this.warning.length > 0) {
                for(i = 0; i < this.warning.length; ++i) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.errorCode);
            }

            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.errorMsg);
            }

            if (this.topics != null && this.topics.length > 0) {
                for(i = 0; i < this.topics.length; ++i) {
                    FIZZTopicsP element = this.topics[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }

            return size;
        }

        /**
         * Tags are the field number times eight plus the wire type: 8 is field 1 as a varint, 18
         * is field 2 length-delimited, 24 is field 3 as a varint, and 34 and 42 are fields 4 and 5
         * length-delimited. Reading stops at tag 0, which marks the end of input or of the current
         * limit.
         */
        public FIZZFetchTopicsAckP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.status = input.readBool();
                    break;
                case 18: {
                    // Counts the run of consecutive tag-18 entries, then grows warning once. Each
                    // entry except the last is followed by readTag to consume the next identical
                    // tag, and the last one leaves the following tag for the outer loop. With no
                    // prior warnings and a run of 1, the loop body never runs and only the final
                    // read happens.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.warning == null ? 0 : this.warning.length;
                    FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.warning, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new FIZZPWarning.FIZZWarningP();
                    input.readMessage(newArray[i]);
                    this.warning = newArray;
                    break;
                }
                case 24:
                    // Only listed codes are kept. An unlisted value such as 999 is consumed and
                    // ignored, so errorCode keeps its previous value; repeated field 3 entries
                    // that are accepted overwrite one another.
                    int value = input.readInt32();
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
                    }
                    break;
                case 34:
                    this.errorMsg = input.readString();
                    break;
                case 42: {
                    // Topics append in the same way: an ack already holding 3 topics that reads a
                    // run of 2 ends up with 5, with the old 3 copied first. Each new entry is
                    // filled by FIZZTopicsP.mergeFrom, confined by readMessage to that entry's
                    // length prefix.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.topics == null ? 0 : this.topics.length;
                    FIZZTopicsP[] newArray = new FIZZTopicsP[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.topics, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new FIZZTopicsP();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    newArray[i] = new FIZZTopicsP();
                    input.readMessage(newArray[i]);
                    this.topics = newArray;
                    break;
                }
                default:
                    // An end-group tag makes parseUnknownField return false, which ends the ack;
                    // any other unknown field is skipped and the loop continues.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh ack; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchTopicsAckP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchTopicsAckP(), data);
        }

        /**
         * Reads until the stream's end or current limit, so an embedded ack needs a limit set by
         * the caller.
         */
        public static FIZZFetchTopicsAckP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZFetchTopicsAckP()).mergeFrom(input);
        }
    }

    /**
     * Single topic entry nested in the acknowledgement. Its type field is a plain int32 stored
     * without the filtering the ack applies to errorCode, so any value read is kept.
     */
    final class FIZZTopicsP extends MessageNano {
        private static volatile FIZZTopicsP[] _emptyArray;
        public String id;
        public int type;
        public String url;
        public boolean isPublic;
        public String title;

        /**
         * Same once-only lazy creation as the ack's array; clear in the ack uses this as the
         * default for topics.
         */
        public static FIZZTopicsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZTopicsP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZTopicsP() {
            this.clear();
        }

        /**
         * The defaults match what writeTo omits, so an entry with only id set writes a single
         * field. The string fields must stay non-null, since writing calls equals on them.
         */
        public FIZZTopicsP clear() {
            this.id = "";
            this.type = 0;
            this.url = "";
            this.isPublic = false;
            this.title = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: an id of "t1" with isPublic true and nothing else writes 4 bytes for id (tag,
         * length and two bytes) and 2 for the flag, 6 in total. An entry with type 0 and isPublic
         * false looks the same on the wire as one with those fields unset.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }

            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }

            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }

            if (this.isPublic) {
                output.writeBool(4, this.isPublic);
            }

            if (!this.title.equals("")) {
                output.writeString(5, this.title);
            }

            super.writeTo(output);
        }

        /**
         * Must mirror writeTo condition for condition, because the enclosing ack adds this total
         * as the entry's length prefix and body size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }

            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }

            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }

            if (this.isPublic) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isPublic);
            }

            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }

            return size;
        }

        /**
         * Tags 10, 26 and 42 are fields 1, 3 and 5 length-delimited; 16 and 32 are fields 2 and 4
         * as varints. Each field overwrites any earlier value.
         */
        public FIZZTopicsP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.id = input.readString();
                    break;
                case 16:
                    this.type = input.readInt32();
                    break;
                case 26:
                    this.url = input.readString();
                    break;
                case 32:
                    this.isPublic = input.readBool();
                    break;
                case 42:
                    this.title = input.readString();
                    break;
                default:
                    // Skips unknown fields by wire type and stops on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a standalone entry from bytes; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZTopicsP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZTopicsP(), data);
        }

        /**
         * Reads to the stream's end or current limit; when an ack parses its topics, readMessage
         * sets that limit per entry.
         */
        public static FIZZTopicsP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZTopicsP()).mergeFrom(input);
        }
    }

    /**
     * Request holding only a token, as field 1; an empty token is omitted, so the request then
     * serialises to zero bytes.
     */
    final class FIZZFetchTopicsRequestP extends MessageNano {
        private static volatile FIZZFetchTopicsRequestP[] _emptyArray;
        public String token;

        /**
         * Same double-checked lazy creation as the other messages in this file.
         */
        public static FIZZFetchTopicsRequestP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZFetchTopicsRequestP[0];
                    }
                }
            }

            return _emptyArray;
        }

        public FIZZFetchTopicsRequestP() {
            this.clear();
        }

        /**
         * The token must stay non-null after clear, because writeTo and computeSerializedSize call
         * equals on it.
         */
        public FIZZFetchTopicsRequestP clear() {
            this.token = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.token.equals("")) {
                output.writeString(1, this.token);
            }

            super.writeTo(output);
        }

        /**
         * Example: a token of "abc" adds 5 bytes (tag, length byte and three bytes); an empty
         * token adds nothing.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }

            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited. A later token overwrites an earlier one, and other
         * fields are skipped until the end of input or an end-group tag.
         */
        public FIZZFetchTopicsRequestP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.token = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh request; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZFetchTopicsRequestP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZFetchTopicsRequestP(), data);
        }

        public static FIZZFetchTopicsRequestP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZFetchTopicsRequestP()).mergeFrom(input);
        }
    }
}
