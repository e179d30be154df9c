/*
 * Holds the reply to a fetch of user profiles as a protobuf nano message and converts it to and
 * from the wire format. clear sets all eight fields to their defaults. writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same default values, so the
 * size reported matches the bytes written. mergeFrom reads tags until the input ends and appends
 * repeated entries to whatever arrays are already held. The static parseFrom methods merge into a
 * fresh cleared instance, and error codes from the wire are kept only when they are in a fixed
 * list.
 */
package com.syravel.sdk.core.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FIZZPOnFetchUserProfiles {
    public static final class FIZZOnFetchUserProfilesP extends MessageNano {
        /**
         * Shared zero-length array built once by emptyArray; volatile so other threads see the
         * finished reference after the locked check.
         */
        private static volatile FIZZOnFetchUserProfilesP[] _emptyArray;
        /**
         * Field 1, repeated; written as one length-delimited entry per non-null element, and null
         * slots are skipped.
         */
        public FIZZPUserProfile.FIZZUserProfileP[] userProfiles;
        /**
         * Field 2, repeated strings; null entries are skipped both when writing and when sizing.
         */
        public String[] filteredIds;
        public String profileFetchedClientTimestamp;
        /**
         * Field 4; written only when true, so false and absent look the same on the wire.
         */
        public boolean status;
        public String timestamp;
        public FIZZPWarning.FIZZWarningP[] warning;
        /**
         * Field 7; mergeFrom sets it only for codes in the accepted list, and 0 is never written.
         */
        public int errorCode;
        public String errorMsg;

        /**
         * Returns the same shared empty array on every call, creating it under the library lock
         * with a second null check so two threads racing on the first call do not each build one.
         */
        public static FIZZOnFetchUserProfilesP[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FIZZOnFetchUserProfilesP[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the defaults set by clear, so after construction no array field and no
         * string field is null.
         */
        public FIZZOnFetchUserProfilesP() {
            this.clear();
        }

        /**
         * Returns this for chaining; setting cachedSize to -1 marks the cached encoded size stale
         * so it is recomputed before the next use.
         */
        public FIZZOnFetchUserProfilesP clear() {
            this.userProfiles = FIZZPUserProfile.FIZZUserProfileP.emptyArray();
            this.filteredIds = WireFormatNano.EMPTY_STRING_ARRAY;
            this.profileFetchedClientTimestamp = "";
            this.status = false;
            this.timestamp = "";
            this.warning = FIZZPWarning.FIZZWarningP.emptyArray();
            this.errorCode = 0;
            this.errorMsg = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order, leaving out empty strings, false, zero, and empty or null
         * arrays; a field skipped here must also be skipped in computeSerializedSize or the
         * reported size will not match the bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            FIZZPUserProfile.FIZZUserProfileP element;
            String element2;
            FIZZPWarning.FIZZWarningP element3;
            if (this.userProfiles != null && this.userProfiles.length > 0) {
                for (i = 0; i < this.userProfiles.length; i++) {
                    element = this.userProfiles[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (this.filteredIds != null && this.filteredIds.length > 0) {
                for (i = 0; i < this.filteredIds.length; i++) {
                    element2 = this.filteredIds[i];
                    if (element2 != null) {
                        output.writeString(2, element2);
                    }
                }
            }
            // equals is called on the string, so this field must be non-null when writing; clear
            // and mergeFrom store only non-null values here.
            if (!this.profileFetchedClientTimestamp.equals("")) {
                output.writeString(3, this.profileFetchedClientTimestamp);
            }
            if (this.status) {
                output.writeBool(4, this.status);
            }
            if (!this.timestamp.equals("")) {
                output.writeString(5, this.timestamp);
            }
            if (this.warning != null && this.warning.length > 0) {
                for (i = 0; i < this.warning.length; i++) {
                    element3 = this.warning[i];
                    if (element3 != null) {
                        output.writeMessage(6, element3);
                    }
                }
            }
            if (this.errorCode != 0) {
                output.writeInt32(7, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                output.writeString(8, this.errorMsg);
            }

            super.writeTo(output);
        }

        /**
         * Sums the bytes writeTo will produce under the same conditions, each term including the
         * field's tag; for a message entry that is the tag, the length prefix and the nested
         * message's own size.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int i;
            FIZZPUserProfile.FIZZUserProfileP element;
            int dataCount;
            String element2;
            FIZZPWarning.FIZZWarningP element3;
            if (this.userProfiles != null && this.userProfiles.length > 0) {
                for (i = 0; i < this.userProfiles.length; i++) {
                    element = this.userProfiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            // Strings are sized without tags and then one byte is added per non-null entry,
            // because tag 18 fits in a single byte; for ids "ab" and "xyz" that is (1+2)+(1+3)
            // data bytes plus 2 tag bytes, 9 in all.
            if (this.filteredIds != null && this.filteredIds.length > 0) {
                dataCount = 0;
                int count = 0;

                for (i = 0; i < this.filteredIds.length; i++) {
                    element2 = this.filteredIds[i];
                    if (element2 != null) {
                        ++count;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                }

                size += dataCount;
                size += 1 * count;
            }

            if (!this.profileFetchedClientTimestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.profileFetchedClientTimestamp);
            }

            if (this.status) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.status);
            }

            if (!this.timestamp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.timestamp);
            }

            if (this.warning != null && this.warning.length > 0) {
                for (i = 0; i < this.warning.length; i++) {
                    element3 = this.warning[i];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element3);
                    }
                }
            }
            if (this.errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.errorCode);
            }
            if (!this.errorMsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.errorMsg);
            }
            return size;
        }

        /**
         * Reads tags until the input returns 0 at its end, or until an unknown tag the library
         * declines to skip, and then returns this; scalars are overwritten and repeated fields
         * appended to, so merging twice concatenates the arrays.
         */
        public FIZZOnFetchUserProfilesP mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int i, lengthOfArray, code;
                FIZZPUserProfile.FIZZUserProfileP[] newArray;
                String[] newArray2;
                FIZZPWarning.FIZZWarningP[] newArray3;
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // getRepeatedFieldArrayLength counts how many tag-10 entries follow back
                        // to back from here, so the array grows once per run; with 2 profiles held
                        // and 3 in the run, newArray has 5 slots, the copy fills 0 and 1, the loop
                        // reads slots 2 and 3, and the final statement reads slot 4.
                        lengthOfArray = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        i = this.userProfiles == null ? 0 : this.userProfiles.length;
                        newArray = new FIZZPUserProfile.FIZZUserProfileP[lengthOfArray + i];
                        if (i != 0) {
                            System.arraycopy(this.userProfiles, 0, newArray, 0, i);
                        }

                        // Every entry but the last is followed by a readTag that consumes the next
                        // repeated tag; the last skips it so the outer loop's readTag sees
                        // whatever follows the run.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new FIZZPUserProfile.FIZZUserProfileP();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        newArray[i] = new FIZZPUserProfile.FIZZUserProfileP();
                        input.readMessage(newArray[i]);
                        this.userProfiles = newArray;
                        break;
                    }
                    case 18: {
                        lengthOfArray = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Same run-counting append as field 1, reading each id with readString.
                        i = this.filteredIds == null ? 0 : this.filteredIds.length;
                        newArray2 = new String[lengthOfArray + i];
                        if (i != 0) {
                            System.arraycopy(this.filteredIds, 0, newArray2, 0, i);
                        }

                        for (; i < newArray2.length - 1; ++i) {
                            newArray2[i] = input.readString();
                            input.readTag();
                        }

                        newArray2[i] = input.readString();
                        this.filteredIds = newArray2;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2, (3 << 3) | 2; each case label is the
                    // field number shifted left by three plus its wire type.
                    case 26:
                        this.profileFetchedClientTimestamp = input.readString();
                        break;
                    // Tag 32 is field 4 as a varint, (4 << 3) | 0.
                    case 32:
                        this.status = input.readBool();
                        break;
                    case 42:
                        this.timestamp = input.readString();
                        break;
                    case 50:
                        lengthOfArray = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        i = this.warning == null ? 0 : this.warning.length;
                        newArray3 = new FIZZPWarning.FIZZWarningP[lengthOfArray + i];
                        if (i != 0) {
                            System.arraycopy(this.warning, 0, newArray3, 0, i);
                        }

                        for (; i < newArray3.length - 1; ++i) {
                            newArray3[i] = new FIZZPWarning.FIZZWarningP();
                            input.readMessage(newArray3[i]);
                            input.readTag();
                        }

                        newArray3[i] = new FIZZPWarning.FIZZWarningP();
                        input.readMessage(newArray3[i]);
                        this.warning = newArray3;
                        break;
                    // Tag 56 is field 7 as a varint; continue goes straight back to the next
                    // readTag, the same effect as break for the outer switch.
                    case 56:
                        code = input.readInt32();
                        // Unknown error codes are ignored
                        switch (code) {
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
                                this.errorCode = code;
                                continue;
                            default:
                                continue;
                        }
                    case 66:
                        this.errorMsg = input.readString();
                        break;
                    // parseUnknownField skips an unrecognised field and returns true; it returns
                    // false on an end-group tag, which ends this message.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        /**
         * Clears a new instance and parses the whole array into it; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static FIZZOnFetchUserProfilesP parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FIZZPOnFetchUserProfiles.FIZZOnFetchUserProfilesP(), data);
        }

        /**
         * Parses from the stream's current position into a new instance, stopping wherever
         * mergeFrom stops.
         */
        public static FIZZOnFetchUserProfilesP parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new FIZZPOnFetchUserProfiles.FIZZOnFetchUserProfilesP()).mergeFrom(input);
        }
    }
}
