/*
 * Holds one protocol buffer field that the parser kept as its raw tag plus the bytes that followed
 * it, so the field can be written back out unchanged. computeSerializedSize predicts exactly what
 * writeTo emits, and equals and hashCode compare by tag and byte content.
 */
package com.syravel.sdk.core.thirdparty.google.protobuf.nano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stores unknown field data in protocol buffers as byte array.
 */
final class UnknownFieldData {
    final int tag;
    final byte[] bytes;

    UnknownFieldData(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    /**
     * Sums the tag's varint length and the raw payload length. For example, tag 10 fits in one
     * varint byte, so with a 3-byte payload the size is 4.
     */
    int computeSerializedSize() {
        int size = 0;
        size += CodedOutputByteBufferNano.computeRawVarint32Size(this.tag);
        size += this.bytes.length;
        return size;
    }

    void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeRawVarint32(this.tag);
        output.writeRawBytes(this.bytes);
    }

    @Override
    public boolean equals(Object object) {
        boolean equals = true;
        if (object != this) {
            if (!(object instanceof UnknownFieldData)) {
                equals = false;
            } else {
                UnknownFieldData other = (UnknownFieldData) object;
                equals = this.tag == other.tag && Arrays.equals(this.bytes, other.bytes);
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Combines the tag with the array's content hash, not its identity, so two instances with
        // the same tag and equal bytes hash alike, as equals requires.
        return ((0 + (this.tag + 527)) * 31) + Arrays.hashCode(this.bytes);
    }
}
