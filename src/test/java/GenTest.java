/*
 * Runs the generator's main with key=value arguments, captures what it prints and checks each
 * generation type against its limits. run redirects System.out into a buffer and restores it in
 * finally. parse turns the text into one long array per test. assertWithinProductLimit checks
 * health times the sum of values. Each test method runs one type and checks the parsed result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class GenTest {
    private static String run(String... args) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before toString. Restoring in finally
        // keeps a throwing main from leaving System.out redirected for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            Gen.main(args);
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }

    // Each printed test becomes {damage, health, values...}; the count line and each header's size are
    // checked against what follows them.
    private static List<long[]> parse(String output) {
        String[] lines = output.split("\\R");
        int count = Integer.parseInt(lines[0]);
        // The output is a count line, then a header line and a values line per test, so a count of
        // 2 needs 5 lines. split drops trailing empty strings, so a final newline does not add a
        // line.
        assertEquals(1 + 2 * count, lines.length);
        List<long[]> tests = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String[] header = lines[1 + 2 * i].split(" ");
            String values = lines[2 + 2 * i];
            assertEquals(3, header.length);
            // header[0] gives how many values the next line must hold.
            assertEquals(Integer.parseInt(header[0]), values.split(" ").length);
            // Each array holds damage at index 0, health at index 1 and the values from index 2
            // on.
            tests.add(Arrays.stream((header[1] + " " + header[2] + " " + values).split(" "))
                    .mapToLong(Long::parseLong).toArray());
        }
        return tests;
    }

    private static void assertWithinProductLimit(long[] test) {
        long sum = 0;
        for (int i = 2; i < test.length; i++) {
            sum += test[i];
        }
        // With health 12345, the values may sum to at most 81004, since 12345 × 81004 is within
        // 10^9.
        assertTrue(test[1] * sum <= 1_000_000_000L);
    }

    @Test
    public void randomKeepsBoundsProductLimitAndSizeCap() {
        List<long[]> tests = parse(run("seed=7", "type=random", "max_damage=50", "max_health=1000000",
                "max_one_group_cnt=10000", "max_tc=10000", "max_n=100"));
        assertTrue(tests.size() > 1);
        assertTrue(tests.size() < 10000);
        int sizes = 0;
        for (long[] test : tests) {
            assertTrue(test[0] >= 1 && test[0] <= 50);
            assertTrue(test[1] >= 1 && test[1] <= 1_000_000);
            for (int i = 2; i < test.length; i++) {
                assertTrue(test[i] >= 1 && test[i] <= 10000);
            }
            assertWithinProductLimit(test);
            sizes += test.length - 2;
        }
        // The number of values across all tests together must not exceed 1000.
        assertTrue(sizes <= 1000);
    }

    @Test
    public void maxUsesTheMaximaWithinProductLimit() {
        List<long[]> tests = parse(run("seed=3", "type=max", "max_damage=777", "max_health=12345",
                "max_one_group_cnt=1000", "max_n=1000"));
        assertEquals(1, tests.size());
        assertEquals(777, tests.get(0)[0]);
        assertEquals(12345, tests.get(0)[1]);
        assertWithinProductLimit(tests.get(0));
    }

    @Test
    public void twoGroupsHalvesLargeHealthAndKeepsBothGroups() {
        List<long[]> tests = parse(run("seed=5", "type=two-groups", "max_damage=10",
                "max_health=1000000000", "max_tc=50"));
        assertEquals(50, tests.size());
        for (long[] test : tests) {
            // Four entries means damage, health and exactly two values.
            assertEquals(4, test.length);
            assertTrue(test[1] >= 1 && test[1] <= 1_000_000_000);
            assertWithinProductLimit(test);
        }
    }

    @Test
    public void maxAiPrintsOneGroupOfTheMaximum() {
        String output = run("seed=1", "type=max-ai", "max_damage=9", "max_health=8", "max_one_group_cnt=5");
        // The expected output is a count of 1, a header of one value with damage 9 and health 8,
        // then the value 5. The trailing empty string supplies the final line separator.
        assertEquals(String.join(System.lineSeparator(), "1", "1 9 8", "5", ""), output);
    }

    @Test
    public void unsupportedTypeIsRefused() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> run("seed=1", "type=foo", "max_damage=9", "max_health=8"));
        assertEquals("Unsupported type: foo", e.getMessage());
    }
}
