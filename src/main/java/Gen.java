/*
 * Generates test input from key=value command-line arguments and prints it as a test count, then
 * for each test a line "size damage health" followed by its values separated by spaces. The "seed"
 * argument fixes the Random, so the same arguments give the same output. The "type" argument picks
 * one of four modes. The random and two-groups modes stop adding tests once the total list length
 * would exceed MAX_N_SUM, and genA keeps each list's sum times health within MAX_SUM_A_MUL_HEALTH.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Gen {
    static final int MAX_N_SUM = 1_000;
    static final int MAX_SUM_A_MUL_HEALTH = 1_000_000_000;

    static class Test {
        List<Integer> values;
        long damage, health;

        Test(long damage, long health, List<Integer> values) {
            this.damage = damage;
            this.health = health;
            this.values = values;
        }
    }

    /**
     * Draws up to n values in 1..maxAi and stops at the first one that would push health times the
     * running sum past the limit; the long cast keeps that product from overflowing int. With
     * health 1,000,000,000 the first value 1 fits exactly, and any second value stops the loop, so
     * the list can be shorter than n or even empty. maxAi must be at least 1 for nextInt.
     */
    private static List<Integer> genA(Random rnd, final int maxAi, final int health, final int n) {
        List<Integer> a = new ArrayList<>();

        int cur = 0;
        for (int i = 0; i < n; i++) {
            int val = 1 + rnd.nextInt(maxAi);
            if (health * (long)(cur + val) > MAX_SUM_A_MUL_HEALTH) {
                break;
            }
            a.add(val);
            cur += val;
        }

        return a;
    }

    private static List<Test> genTests(Map<String, String> env) {
        List<Test> tests = new ArrayList<>();

        Random rnd = new Random(Long.parseLong(env.get("seed")));
        final int maxDamage = Integer.parseInt(env.get("max_damage"));
        final int maxHealth = Integer.parseInt(env.get("max_health"));

        String type = env.get("type");
        if (type.equals("random")) {
            final int maxAi = Integer.parseInt(env.get("max_one_group_cnt"));
            final int maxTc = Integer.parseInt(env.get("max_tc"));
            final int maxN = Integer.parseInt(env.get("max_n"));

            int nSum = 0;
            for (int tc = 0; tc < maxTc; tc++) {
                // The check uses the drawn n, not the possibly shorter list genA returns, and a
                // failed check ends generation rather than retrying.
                int n = rnd.nextInt(maxN) + 1;

                if (nSum + n > MAX_N_SUM) {
                    break;
                }

                long damage = 1 + rnd.nextInt(maxDamage);
                int health = 1 + rnd.nextInt(maxHealth);

                List<Integer> a = genA(rnd, maxAi, health, n);
                // An empty list, where health times the first value already exceeds the limit,
                // adds no test and does not count toward nSum.
                if (a.isEmpty()) continue;

                nSum += a.size();
                tests.add(new Test(damage, health, a));
            }
        } else if (type.equals("max")) {
            final int maxAi = Integer.parseInt(env.get("max_one_group_cnt"));
            final int maxN = Integer.parseInt(env.get("max_n"));

            long damage = maxDamage;
            int health = maxHealth;
            List<Integer> a = genA(rnd, maxAi, health, maxN);
            tests.add(new Test(damage, health, a));
        } else if (type.equals("two-groups")) {
            final int maxTc = Integer.parseInt(env.get("max_tc"));

            final int n = 2;
            int nSum = 0;
            for (int tc = 0; tc < maxTc; tc++) {
                if (nSum + n > MAX_N_SUM) {
                    break;
                }

                long damage = 1 + rnd.nextInt(maxDamage);
                int health = 1 + rnd.nextInt(maxHealth);

                // halve health until at least one unit per group fits under the limit
                int maxAi;
                // For example, health 700,000,000 gives 500,000,000 / 700,000,000 = 0, so health
                // halves to 350,000,000 and maxAi becomes 1, keeping nextInt's bound positive.
                while ((maxAi = (MAX_SUM_A_MUL_HEALTH / n) / health) == 0) {
                    health /= 2;
                }

                List<Integer> a = genA(rnd, maxAi, health, n);
                if (a.isEmpty()) continue;

                nSum += a.size();
                tests.add(new Test(damage, health, a));
            }
        } else if (type.equals("max-ai")) {
            long damage = maxDamage;
            int health = maxHealth;

            final int maxAi = Integer.parseInt(env.get("max_one_group_cnt"));

            // The single value is not passed through genA, so it is not checked against
            // MAX_SUM_A_MUL_HEALTH.
            List<Integer> a = new ArrayList<>();
            a.add(maxAi);

            tests.add(new Test(damage, health, a));
        } else {
            throw new RuntimeException("Unsupported type: " + type);
        }

        return tests;
    }

    public static void main(String[] args) {
        Map<String, String> env = new HashMap<>();
        for (String arg : args) {
            // Each argument needs an "=" followed by a value; the text before it becomes the key.
            String[] parts = arg.split("=");
            env.put(parts[0], parts[1]);
        }

        List<Test> tests = genTests(env);

        System.out.println(tests.size());
        for (Test test : tests) {
            System.out.println(test.values.size() + " " + test.damage + " " + test.health);
            for (int i = 0; i < test.values.size(); i++) {
                System.out.print(test.values.get(i));
                if (i + 1 == test.values.size()) {
                    System.out.println();
                } else {
                    System.out.print(" ");
                }
            }
        }
    }
}
