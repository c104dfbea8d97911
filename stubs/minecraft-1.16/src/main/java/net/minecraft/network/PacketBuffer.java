// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a byte buffer for extra data sent with a packet.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.util.math.BlockPos;

public class PacketBuffer {
    private byte[] data = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public PacketBuffer writeLong(long value) {
        if (writerIndex + 8 > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + 8));
        ByteBuffer.wrap(data).putLong(writerIndex, value);
        writerIndex += 8;
        return this;
    }

    public long readLong() {
        if (readerIndex + 8 > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(8) exceeds writerIndex(" + writerIndex + ")");
        long value = ByteBuffer.wrap(data).getLong(readerIndex);
        readerIndex += 8;
        return value;
    }

    public PacketBuffer writeBlockPos(BlockPos pos) {
        return writeLong(pos.func_218275_a());
    }

    public BlockPos func_179259_c() {
        return BlockPos.func_218283_e(readLong());
    }

    /** A new buffer with the same readable bytes, as the receiving side gets them. */
    public PacketBuffer copy() {
        PacketBuffer copy = new PacketBuffer();
        copy.data = Arrays.copyOfRange(data, readerIndex, Math.max(writerIndex, readerIndex + 16));
        copy.writerIndex = writerIndex - readerIndex;
        return copy;
    }
}
