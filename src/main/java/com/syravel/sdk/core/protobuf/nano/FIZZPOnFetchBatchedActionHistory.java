/*
 * Defines two nano protobuf messages that share a layout of status, error code, error text and a
 * repeated list. The outer message holds repeated warnings at field 1 and repeated
 * FIZZOnActionHistoryParamsP entries at field 4. Each of those entries holds repeated
 * FIZZPOnAction.FIZZOnActionRequestP at field 4, plus a last-fetched id, a fetchNew flag and a
 * room id. Serialization runs outer to inner: writeTo and computeSerializedSize call each nested
 * element's own methods. mergeFrom reads tags in a loop and hands each length-delimited element to
 * that element's mergeFrom. Both classes pass parsed error codes through the same list of accepted
 * values.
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
 * The interface only scopes the two nested message classes, which are implicitly public and
 * static.
 */
public interface FIZZPOnFetchBatchedActionHistory {


    final class FIZZOnFetchBatchedActionHistoryP extends
            MessageNano {
        /**
         * A shared zero-length array, lazily built, which clear() and other classes use as the
         * default for repeated fields of this type.
         */
        private static volatile FIZZOnFetchBatchedActionHistoryP[] _emptyArray;

        /**
         * The second null check inside the lock keeps two racing threads from each creating an
         * array. Volatile makes the published reference visible without locking.
         */
        public static FIZZOnFetchBatchedActionHistoryP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnFetchBatchedActionHistoryP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Repeated field 1. Elements are written and read through FIZZPWarning.FIZZWarningP's own
         * serialization methods.
         */
        public FIZZPWarning.FIZZWarningP[] warning;

        /**
         * Field 2, int32. mergeFrom stores only values from its accepted list, but writeTo sends
         * any non-zero value assigned directly.
         */
        public int errorCode;

        // optional string errorMsg = 3;
        public String errorMsg;

        /**
         * Repeated field 4. A null array or null element is skipped when writing.
         */
        public FIZZOnActionHistoryParamsP[] actions;

        // optional bool status = 5;
        public boolean status;

        public FIZZOnFetchBatchedActionHistoryP() {
            clear();
        }

        /**
         * Resets to the values that writeTo omits, so a cleared message encodes to nothing.
         * cachedSize -1 marks the size as stale.
         */
        public FIZZOnFetchBatchedActionHistoryP clear() {
            warning = FIZZPWarning.FIZZWarningP.emptyArray();
            errorCode = 0;
            errorMsg = "";
            actions = FIZZOnActionHistoryParamsP.emptyArray();
            status = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null element becomes its own length-delimited entry with tag 10. That is
            // the consecutive-tag layout mergeFrom expects.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Zero is not written, so a reader cannot tell an explicit 0 from an absent code.
            if (this.errorCode != 0) {
                output.writeInt32(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(3, this.errorMsg);
            }
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZOnActionHistoryParamsP element = this.actions[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Only true is sent, and a missing field reads back as false.
            if (this.status != false) {
                output.writeBool(5, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add the same fields under the same conditions as writeTo. If this message is
            // nested, this total is written as its length prefix.
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZPWarning.FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.errorCode != 0) {
                // int32 is sign-extended on the wire, so a negative code would take ten bytes
                // here.
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.errorMsg);
            }
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZOnActionHistoryParamsP element = this.actions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.status);
            }
            return size;
        }

        @Override
        public FIZZOnFetchBatchedActionHistoryP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // 10 = field 1 length-delimited. The library counts consecutive tag-10
                        // entries from here so the array is resized once. Example: warning is
                        // empty and 2 arrive back to back. arrayLength is 2 and newArray has 2
                        // slots. Slot 0 is read and followed by readTag, which consumes the second
                        // tag 10, then slot 1 is read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZPWarning.FIZZWarningP[] newArray = new FIZZPWarning.FIZZWarningP[i + arrayLength];
                        if (i != 0) {
                            // Keeps warnings gathered earlier, so a later run of tag 10 appends to
                            // them instead of replacing them.
                            System.arraycopy(this.warning, 0, newArray, 0, i);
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
                    case 16: {
                        // 16 = (2 << 3) | 0, a varint. Example: reading 204 matches a case and is
                        // stored, while reading 105 matches none and leaves errorCode as it was,
                        // for instance 0 after clear().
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
                                // If the field appears more than once, the last accepted value
                                // wins.
                                this.errorCode = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // 26 = field 3 length-delimited string. It replaces any earlier value.
                    case 26: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 34: {
                        // 34 = field 4. The run-length grow-and-read scheme is the same as for
                        // warnings, and existing entries are copied so that merging appends.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.actions == null ? 0 : this.actions.length;
                        FIZZOnActionHistoryParamsP[] newArray = new FIZZOnActionHistoryParamsP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.actions, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZOnActionHistoryParamsP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZOnActionHistoryParamsP();
                        input.readMessage(newArray[i]);
                        this.actions = newArray;
                        break;
                    }
                    case 40: {
                        // 40 = (5 << 3) | 0, a varint decoded as a boolean.
                        this.status = input.readBool();
                        break;
                    }
                    default: {
                        // Other tags, including ones from newer senders, are skipped. A false
                        // result means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FIZZOnFetchBatchedActionHistoryP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new, cleared instance. Bad input surfaces as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZOnFetchBatchedActionHistoryP(), data);
        }

        public static FIZZOnFetchBatchedActionHistoryP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Builds a fresh instance and reads the stream from its current position until tag 0
            // or an end-group tag.
            return new FIZZOnFetchBatchedActionHistoryP().mergeFrom(input);
        }
    }

    /**
     * The nested entry type for the outer message's field 4. It uses the same error code rules as
     * the outer message, and field numbers 1 to 7 follow the order of the fields below.
     */
    final class FIZZOnActionHistoryParamsP extends
            MessageNano {
        private static volatile FIZZOnActionHistoryParamsP[] _emptyArray;

        public static FIZZOnActionHistoryParamsP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnActionHistoryParamsP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1. Only true is written.
         */
        public boolean status;

        /**
         * Field 2. mergeFrom filters it through the same list of accepted codes as the outer
         * message.
         */
        public int errorCode;

        /**
         * Field 3. An empty string is omitted.
         */
        public String errorMsg;

        /**
         * Repeated field 4. Elements use FIZZPOnAction.FIZZOnActionRequestP's own serialization
         * methods.
         */
        public FIZZPOnAction.FIZZOnActionRequestP[] actions;

        /**
         * Field 5. An empty string is omitted.
         */
        public String lastFetchedActionId;

        /**
         * Field 6. Only true is written.
         */
        public boolean fetchNew;

        /**
         * Field 7. An empty string is omitted.
         */
        public String roomId;

        public FIZZOnActionHistoryParamsP() {
            clear();
        }

        /**
         * Each field returns to the default that writeTo skips. The action array points to that
         * type's shared empty array instead of null.
         */
        public FIZZOnActionHistoryParamsP clear() {
            status = false;
            errorCode = 0;
            errorMsg = "";
            actions = FIZZPOnAction.FIZZOnActionRequestP.emptyArray();
            lastFetchedActionId = "";
            fetchNew = false;
            roomId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields are written in ascending field-number order. Each is guarded by the same
            // default check that computeSerializedSize uses.
            if (this.status != false) {
                output.writeBool(1, this.status);
            }
            if (this.errorCode != 0) {
                output.writeInt32(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(3, this.errorMsg);
            }
            // Every non-null action is written as a separate tag-34 entry, which mergeFrom
            // regroups by counting the run.
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZPOnAction.FIZZOnActionRequestP element = this.actions[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (!this.lastFetchedActionId.equals("")) {
                output.writeString(5, this.lastFetchedActionId);
            }
            if (this.fetchNew != false) {
                output.writeBool(6, this.fetchNew);
            }
            if (!this.roomId.equals("")) {
                output.writeString(7, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field for field. The total is cached in cachedSize and used as the
            // length prefix when this message is nested inside the outer message's field 4.
            int size = super.computeSerializedSize();
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.status);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.errorMsg);
            }
            // Each nested action adds its own tag, its length prefix and its body.
            if (this.actions != null && this.actions.length > 0) {
                for (int i = 0; i < this.actions.length; i++) {
                    FIZZPOnAction.FIZZOnActionRequestP element = this.actions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (!this.lastFetchedActionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.lastFetchedActionId);
            }
            if (this.fetchNew != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.fetchNew);
            }
            if (!this.roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.roomId);
            }
            return size;
        }

        @Override
        public FIZZOnActionHistoryParamsP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0, a varint boolean for status.
                    case 8: {
                        this.status = input.readBool();
                        break;
                    }
                    case 16: {
                        // This is a separate copy of the outer class's list. Accepting a new code
                        // on both levels means adding it in both places.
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
                                // The last accepted value seen wins. Rejected values never
                                // overwrite an earlier one.
                                this.errorCode = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    case 34: {
                        // 34 = field 4. Example: 1 action is already held and 2 more arrive in a
                        // row. newArray has 3 slots and slot 0 is copied. Slot 1 is read and
                        // followed by readTag, which consumes the next 34, then slot 2 is read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.actions == null ? 0 : this.actions.length;
                        FIZZPOnAction.FIZZOnActionRequestP[] newArray = new FIZZPOnAction.FIZZOnActionRequestP[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.actions, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZPOnAction.FIZZOnActionRequestP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FIZZPOnAction.FIZZOnActionRequestP();
                        input.readMessage(newArray[i]);
                        this.actions = newArray;
                        break;
                    }
                    case 42: {
                        // 42 = (5 << 3) | 2, the length-delimited string lastFetchedActionId.
                        this.lastFetchedActionId = input.readString();
                        break;
                    }
                    case 48: {
                        // 48 = (6 << 3) | 0, a varint boolean for fetchNew.
                        this.fetchNew = input.readBool();
                        break;
                    }
                    case 58: {
                        // 58 = (7 << 3) | 2, the length-delimited string roomId.
                        this.roomId = input.readString();
                        break;
                    }
                    default: {
                        // Unrecognized fields are skipped. Stopping on false means an end-group
                        // tag, which closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FIZZOnActionHistoryParamsP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Wraps the bytes and parses them into a cleared instance. Malformed data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new FIZZOnActionHistoryParamsP(), data);
        }

        public static FIZZOnActionHistoryParamsP parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position into a new instance until tag 0 or an
            // end-group tag.
            return new FIZZOnActionHistoryParamsP().mergeFrom(input);
        }
    }


}
