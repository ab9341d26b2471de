package unnamed;

/**
 * One stage of the circuit over a CipherState. Each of the five stages overrides one of these names.
 */
interface BlockTransform {
    default void transform(byte[] input, byte[] output) {
    }

    default void apply(byte[] input, byte[] output) {
    }

    default void process(byte[] input, byte[] output) {
    }

    default void permute(byte[] input, byte[] output) {
    }
}
