/*
 * Holds a room-deleted event and converts it to and from the protobuf wire format. The event
 * carries a repeated warning list, the deleted room's id, a status flag, a timestamp, an error
 * code and an error message. The constructor runs clear so every field holds its default. writeTo
 * emits only non-default fields in field-number order, and computeSerializedSize adds up the same
 * fields so the two agree. mergeFrom loops over tags, appending warnings and overwriting scalar
 * and string fields, until a zero tag or an end-group stops it.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.syravel.sdk.core.protobuf.nano.FIZZPWarning.FIZZWarningP;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPOnRoomDeleted {

    final class FIZZOnRoomDeletedP extends MessageNano {

        /**
         * A volatile holder for one shared zero-length array. Once set, it is read without
         * synchronisation.
         */
        private static volatile FIZZOnRoomDeletedP[] _emptyArray;

        public static FIZZOnRoomDeletedP[] emptyArray() {
            // The check is repeated inside the lock because another thread may have stored the
            // array between the first check and acquiring the lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnRoomDeletedP[0];
                    }
                }
            }
            return _emptyArray;
        }
        /**
         * Warnings attached to this response
         */
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Id of the deleted room
         */
        public String roomID;
        /**
         * Status of the request
         */
        public boolean status;
        /**
         * Timestamp of the event
         */
        public String timestamp;
        /**
         * Error code of the request
         */
        public int errorCode;
        /**
         * Error message of the request
         */
        public String errorMsg;

        /**
         * Delegates to clear so roomID, timestamp and errorMsg begin as empty strings. The
         * serialisation methods call equals on them and need them non-null.
         */
        public FIZZOnRoomDeletedP() {
            clear();
        }

        /**
         * Returns the object to its default state and gives back this for chaining. Storing -1 in
         * cachedSize forces the next size request to recompute.
         */
        public FIZZOnRoomDeletedP clear() {
            warning = FIZZWarningP.emptyArray();
            roomID = "";
            status = false;
            timestamp = "";
            errorCode = 0;
            errorMsg = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null warning becomes one field 1 entry, and nulls in the array are passed
            // over.
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // roomID is field 2, and an empty id is not written. A reader therefore cannot tell an
            // empty id apart from one that was never set.
            if (!this.roomID.equals("")) {
                output.writeString(2, this.roomID);
            }
            // status is sent only when true, since false is the default a reader assumes when
            // field 3 is absent.
            if (this.status != false) {
                output.writeBool(3, this.status);
            }
            if (!this.timestamp.equals("")) {
                output.writeString(4, this.timestamp);
            }
            if (this.errorCode != 0) {
                output.writeInt32(5, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(6, this.errorMsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Uses the same conditions as writeTo for every field. Any field added or renumbered
            // must change both methods together, or the reported size drifts from the real output.
            int size = super.computeSerializedSize();
            if (this.warning != null && this.warning.length > 0) {
                for (int i = 0; i < this.warning.length; i++) {
                    FIZZWarningP element = this.warning[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (!this.roomID.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.roomID);
            }
            if (this.status != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.status);
            }
            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.timestamp);
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.errorMsg);
            }
            return size;
        }

        @Override
        public FIZZOnRoomDeletedP mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // Each tag is field number times 8 plus wire type. 10 is field 1 and 18 is field
                // 2, both length-delimited, and 24 is field 3 varint. 34 is field 4
                // length-delimited, 40 is field 5 varint and 50 is field 6 length-delimited. A tag
                // of 0 means the input is used up.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the consecutive field 1 entries ahead and allocates room for the
                        // existing warnings plus that many more. Earlier warnings are copied over
                        // first, so merging keeps them.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.warning == null ? 0 : this.warning.length;
                        FIZZWarningP[] newArray = new FIZZWarningP[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray, 0, i);
                        }
                        // All but the last new warning read the tag after them, which belongs to
                        // the next warning of the run. The last one leaves that tag for the outer
                        // loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FIZZWarningP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new FIZZWarningP();
                        input.readMessage(newArray[i]);
                        this.warning = newArray;
                        break;
                    }
                    case 18: {
                        this.roomID = input.readString();
                        break;
                    }
                    case 24: {
                        this.status = input.readBool();
                        break;
                    }
                    case 34: {
                        this.timestamp = input.readString();
                        break;
                    }
                    case 40: {
                        // Accepts only numbers in the listed set. Any other value is consumed from
                        // the input but not stored, so errorCode stays at its previous value.
                        int value = input.readInt32();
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
                    case 50: {
                        this.errorMsg = input.readString();
                        break;
                    }
                    default: {
                        // Any other field is skipped. A false return from the library, as for an
                        // end-group tag, ends parsing and returns the object as filled so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Fills a new instance from a complete byte array and reports bad input as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnRoomDeletedP parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZOnRoomDeletedP(), data);
        }

        /**
         * Reads from the stream's current position into a new object, so each call yields an
         * independent event.
         */
        public static FIZZOnRoomDeletedP parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new FIZZOnRoomDeletedP().mergeFrom(input);
        }
    }
}
