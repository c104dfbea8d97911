// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: finds the event type T of an addListener(Consumer<T>) listener (Forge reads it with TypeTools).
package net.minecraftforge.eventbus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.IEventBus;

/**
 * A lambda or method reference keeps no generic type at run time. Its event type is the instantiated
 * method type of the invokedynamic that made it: the last one before the addListener call, read from
 * the caller's class file at the bytecode index the stack walker gives.
 */
final class ListenerTypes {
    // Instruction lengths for opcodes 0..201; 0 = variable (tableswitch, lookupswitch, wide).
    private static final String LEN = "1".repeat(16) + "23233" + "22222" + "1".repeat(28) + "22222" + "1".repeat(73)
            + "3" + "1".repeat(20) + "3".repeat(16) + "200" + "111111" + "3333333" + "55323113311043355";

    private ListenerTypes() {
    }

    static Class<?> eventTypeOf(Consumer<?> consumer) {
        Class<?> c = consumer.getClass();
        if (!c.isHidden() && !c.isSynthetic()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class
                        && p.getActualTypeArguments()[0] instanceof Class<?> e) return e;
            }
        }
        StackWalker.StackFrame caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.filter(f -> f.getDeclaringClass() != ListenerTypes.class
                        && !IEventBus.class.isAssignableFrom(f.getDeclaringClass())).findFirst())
                .orElseThrow();
        try {
            return fromCallSite(caller);
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot find the event type of listener " + consumer + " added in " + caller, e);
        }
    }

    private static Class<?> fromCallSite(StackWalker.StackFrame caller) throws IOException, ClassNotFoundException {
        Class<?> owner = caller.getDeclaringClass();
        byte[] bytes;
        try (InputStream in = owner.getClassLoader().getResourceAsStream(owner.getName().replace('.', '/') + ".class")) {
            bytes = in.readAllBytes();
        }
        ByteBuffer b = ByteBuffer.wrap(bytes);
        b.position(8);
        int count = u2(b);
        int[] at = new int[count];
        for (int i = 1; i < count; i++) {
            at[i] = b.position();
            int tag = b.get();
            switch (tag) {
                case 1 -> skip(b, u2(b));
                case 5, 6 -> { skip(b, 8); i++; }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> skip(b, 4);
                case 15 -> skip(b, 3);
                default -> skip(b, 2);
            }
        }
        skip(b, 6);
        skip(b, 2 * u2(b));
        skipMembers(b);
        byte[] code = null;
        for (int m = u2(b); m > 0; m--) {
            skip(b, 2);
            boolean match = utf(b, at, u2(b)).equals(caller.getMethodName()) & utf(b, at, u2(b)).equals(caller.getDescriptor());
            for (int a = u2(b); a > 0; a--) {
                String name = utf(b, at, u2(b));
                int len = b.getInt();
                if (match && name.equals("Code")) {
                    int start = b.position();
                    skip(b, 4);
                    code = new byte[b.getInt()];
                    b.get(code);
                    b.position(start + len);
                } else {
                    skip(b, len);
                }
            }
        }
        int indy = -1;
        for (int pc = 0; pc < caller.getByteCodeIndex(); pc += length(code, pc)) {
            if ((code[pc] & 0xFF) == 0xBA) indy = ((code[pc + 1] & 0xFF) << 8) | (code[pc + 2] & 0xFF);
        }
        int bootstrap = b.getShort(at[indy] + 1) & 0xFFFF;
        for (int a = u2(b); a > 0; a--) {
            String name = utf(b, at, u2(b));
            int len = b.getInt();
            if (!name.equals("BootstrapMethods")) {
                skip(b, len);
                continue;
            }
            skip(b, 2);
            for (int k = 0; k < bootstrap; k++) {
                skip(b, 2);
                skip(b, 2 * u2(b));
            }
            skip(b, 2);
            int argc = u2(b);
            if (argc < 3) break;
            skip(b, 4);
            int methodType = u2(b);
            String desc = utf(b, at, b.getShort(at[methodType] + 1) & 0xFFFF);
            String param = desc.substring(2, desc.indexOf(';'));
            return Class.forName(param.replace('/', '.'), false, owner.getClassLoader());
        }
        throw new IllegalStateException("no lambda bootstrap at the call site");
    }

    private static int length(byte[] code, int pc) {
        int op = code[pc] & 0xFF;
        if (op == 0xAA || op == 0xAB) {
            int p = (pc + 4) & ~3;
            ByteBuffer b = ByteBuffer.wrap(code);
            return op == 0xAA ? p - pc + 12 + 4 * (b.getInt(p + 8) - b.getInt(p + 4) + 1) : p - pc + 8 + 8 * b.getInt(p + 4);
        }
        if (op == 0xC4) return (code[pc + 1] & 0xFF) == 0x84 ? 6 : 4;
        return LEN.charAt(op) - '0';
    }

    private static void skipMembers(ByteBuffer b) {
        for (int n = u2(b); n > 0; n--) {
            skip(b, 6);
            for (int a = u2(b); a > 0; a--) {
                skip(b, 2);
                skip(b, b.getInt());
            }
        }
    }

    private static String utf(ByteBuffer b, int[] at, int index) {
        int len = b.getShort(at[index] + 1) & 0xFFFF;
        return new String(b.array(), at[index] + 3, len, StandardCharsets.UTF_8);
    }

    private static int u2(ByteBuffer b) {
        return b.getShort() & 0xFFFF;
    }

    private static void skip(ByteBuffer b, int n) {
        b.position(b.position() + n);
    }
}
