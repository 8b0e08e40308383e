/*
 * Finds the largest set of project Java files that javac compiles together, then records it in
 * compile-list.txt and in a README.md table of the files still left out. main optionally runs
 * Maven and builds the class path with classPath. It then calls javac repeatedly, dropping every
 * file that javac reports an error in, until a round is clean. Each dropped file's round and short
 * reasons, built by reason, feed writeReadme. All scratch output shares the WORK directory, and
 * javac clears its classes folder on every run.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Computes the compile list: the largest set of Java files (src/main/java without the split pieces X.2.java, and
 * stubs/) that compiles with javac. Compile all, drop every file with an error, repeat until clean; then writes
 * compile-list.txt (the list the pom compiles) and the "files still out" section of README.md.
 *
 * Usage (from the project root): java tools/Fixpoint.java [--no-mvn]
 *   First runs `mvn -B -q generate-sources kotlin:compile@compile dependency:build-classpath` (AARs unpacked, R from
 *   the current res, the Kotlin classes, the compile class path); --no-mvn reuses what target/ holds.
 * javac gets the build's class path: the non-AAR jars, every AAR's classes.jar (jetified where needed), the generated
 * R classes and the Kotlin classes; never target/classes, whose app classes may be stale.
 */
public class Fixpoint {
    /**
     * Absolute, so every path built from it stays valid whatever directory javac or git resolve
     * against.
     */
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    static final Path WORK = TARGET.resolve("fixpoint");
    /**
     * Matches javac's first line of an error, such as "src/main/java/a/B.java:12: error: cannot
     * find symbol", capturing the path, the line and the message.
     */
    static final Pattern ERR = Pattern.compile("^(\\S+\\.java):(\\d+): error: (.*)$");

    public static void main(String[] args) throws Exception {
        boolean mvn = !Arrays.asList(args).contains("--no-mvn");
        Files.createDirectories(WORK);
        if (mvn) {
            Path cpFile = WORK.resolve("cp.txt");
            // Writes the dependency class path to cp.txt; with --no-mvn, classPath expects an
            // earlier run to have left cp.txt in place.
            run(List.of("mvn", "-B", "-q", "generate-sources", "kotlin:compile@compile", "dependency:build-classpath",
                    "-DincludeScope=compile", "-Dmdep.outputFile=" + cpFile), true);
        }
        String cp = classPath();
        // The generated R sources go to every javac run but are never candidates, so an error
        // inside them makes the loop below throw instead of dropping them.
        List<String> rFiles = walk(TARGET.resolve("generated-sources/r"), p -> p.getFileName().toString().equals("R.java"));
        Set<String> in = new TreeSet<>();
        // The pattern allows a single dot only, so split pieces such as Foo.2.java are never
        // candidates.
        in.addAll(walk(Paths.get("src/main/java"), p -> p.getFileName().toString().matches("[^.]+\\.java")));
        in.addAll(walk(Paths.get("stubs"), p -> p.getFileName().toString().endsWith(".java")));
        int candidates = in.size();
        Map<String, Integer> droppedRound = new TreeMap<>();
        Map<String, List<String>> reasons = new TreeMap<>();
        // Each unclean round removes at least one file from in or throws, so the loop ends once a
        // round comes back clean.
        for (int round = 1; ; round++) {
            boolean full = false;
            Result r = javac(in, rFiles, cp, true);
            // A run that stops at flow analysis is used until it comes back clean; only then does
            // a full compile run, which can still report errors from later stages and start
            // another round.
            if (r.errorsByFile.isEmpty() && r.rc == 0) { full = true; r = javac(in, rFiles, cp, false); }
            if (r.errorsByFile.isEmpty()) {
                // A nonzero exit with no parsed file errors, such as a bad option or javac running
                // out of memory, cannot be fixed by dropping files, so it stops the whole
                // computation.
                if (r.rc != 0) throw new IllegalStateException("javac failed without file errors:\n" + r.output);
                System.out.println("round " + round + (full ? " (full compile)" : "") + ": clean, " + in.size() + " files compile");
                break;
            }
            Set<String> bad = new TreeSet<>(r.errorsByFile.keySet());
            for (String f : bad) {
                if (!in.contains(f)) throw new IllegalStateException("error in a file outside the candidates: " + f + "\n" + r.output);
                in.remove(f);
                // Round 1 means the file had its own errors. A later round usually means it failed
                // only once files it used were gone, which writeReadme reports as "needs files
                // still out".
                droppedRound.put(f, round);
                reasons.put(f, r.errorsByFile.get(f));
            }
            System.out.println("round " + round + (full ? " (full compile)" : "") + ": dropped " + bad.size() + " files with errors, " + in.size() + " left");
        }
        writeList(in, candidates);
        writeReadme(in, droppedRound, reasons);
    }

    /**
     * rc is javac's exit code and output its merged stdout and stderr. errorsByFile keeps files in
     * the order their first error appears.
     */
    static class Result { int rc; String output; Map<String, List<String>> errorsByFile = new LinkedHashMap<>(); }

    /** One javac run over the files; errors grouped by file, each reduced to a short reason. */
    static Result javac(Set<String> files, List<String> rFiles, String cp, boolean flowOnly) throws Exception {
        Path out = WORK.resolve("classes"), empty = WORK.resolve("empty");
        // The output folder is emptied so classes from an earlier run or candidate set never
        // satisfy a reference.
        deleteTree(out);
        Files.createDirectories(out);
        Files.createDirectories(empty);
        List<String> all = new ArrayList<>(files);
        all.addAll(rFiles);
        Files.write(WORK.resolve("files.txt"), all);
        Files.writeString(WORK.resolve("cp-arg.txt"), "-cp\n\"" + cp + "\"\n");
        List<String> cmd = new ArrayList<>(List.of("javac", "-J-Xmx3g", "-proc:none", "-encoding", "UTF-8", "-nowarn",
                "-Xmaxerrs", "1000000", "-implicit:none", "-sourcepath", empty.toString(), "-d", out.toString()));
        if (flowOnly) cmd.add("-XDshould-stop.ifError=FLOW");
        // Argument files keep the class path and the long file list off the command line.
        cmd.add("@" + WORK.resolve("cp-arg.txt"));
        cmd.add("@" + WORK.resolve("files.txt"));
        Result r = new Result();
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps javac from blocking on a full pipe.
        r.output = new String(p.getInputStream().readAllBytes());
        r.rc = p.waitFor();
        Files.writeString(WORK.resolve("javac-output.txt"), r.output);
        String[] lines = r.output.split("\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher m = ERR.matcher(lines[i]);
            if (!m.matches()) continue;
            String symbol = null, location = null;
            // Scans up to five following lines, stopping at the next error line, for javac's
            // "symbol:" and "location:" detail lines.
            for (int j = i + 1; j < lines.length && j < i + 6 && !ERR.matcher(lines[j]).matches(); j++) {
                String t = lines[j].trim();
                if (t.startsWith("symbol:")) symbol = t.substring(7).trim();
                if (t.startsWith("location:")) location = t.substring(9).trim();
            }
            // The key is the path exactly as javac prints it, which matches the strings in in
            // because files.txt lists those same strings.
            r.errorsByFile.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(reason(m.group(3), symbol, location));
        }
        return r;
    }

    /** A short reason for one error: the missing package, class, resource or member, else the message. */
    static String reason(String msg, String symbol, String location) {
        Matcher m = Pattern.compile("package (\\S+) does not exist").matcher(msg);
        if (m.find()) return "package " + m.group(1);
        if (msg.startsWith("cannot find symbol") && symbol != null) {
            String[] s = symbol.split("\\s+", 2);
            // The kind word is dropped, along with any parameter list. For symbol "method
            // foo(int)", s is ["method", "foo(int)"] and name becomes "foo".
            String name = s.length > 1 ? s[1].replaceAll("\\(.*", "") : symbol;
            // Missing fields of an R inner class, e.g. symbol "variable title" at location "class
            // string", become "resource R.string.title".
            if (location != null && location.matches("class (anim|array|attr|color|dimen|drawable|id|layout|mipmap|raw|string|style|styleable|xml|integer|bool|font|menu)")) return "resource R." + location.substring(6) + "." + name;
            if ("class R".equals(location) || (location != null && location.startsWith("class R."))) return "resource R." + name;
            if (s[0].equals("class")) return "class " + name;
            if (location != null) {
                String loc = location.replaceAll("^(class|interface|variable \\S+ of type|package) ", "").replaceAll("<.*", "");
                if (s[0].equals("method")) return "method " + simple(loc) + "." + name + "()";
                return "symbol " + simple(loc) + "." + name;
            }
            return "symbol " + name;
        }
        // Any other message is kept as is, and is cut to its first 80 characters when it is longer
        // than that once whitespace runs are collapsed.
        return msg.replaceAll("\\s+", " ").length() > 80 ? msg.substring(0, 80) : msg;
    }

    /**
     * The greedy match strips everything up to the last dot that comes before a capital letter, so
     * "a.b.Outer.Inner" gives "Inner" and "a.b.Bar" gives "Bar".
     */
    static String simple(String qualified) { return qualified.replaceAll(".*\\.(?=[A-Z])", ""); }

    static void writeList(Set<String> in, int candidates) throws IOException {
        Path list = Paths.get("compile-list.txt");
        if (Files.exists(list)) {   // the list should only grow: name what left it
            // Text after '#' and blank lines are ignored, which skips the two header lines written
            // below.
            Set<String> old = Files.readAllLines(list).stream().map(l -> l.replaceAll("#.*", "").trim())
                    .filter(l -> !l.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
            List<String> left = old.stream().filter(f -> !in.contains(f)).collect(Collectors.toList());
            // The number that joined is in minus the old entries still present. With 10 old
            // entries, 2 of them gone and 12 now, that is 12 - 10 + 2 = 4.
            System.out.println((in.size() - old.size() + left.size()) + " files joined the list, " + left.size() + " left it"
                    + (left.isEmpty() ? "" : " (errors now or deleted):\n  " + String.join("\n  ", left)));
        }
        List<String> out = new ArrayList<>();
        out.add("# The compile list: the Java files the build compiles (read by tools/AarRes.java; see README.md).");
        out.add("# Written by `java tools/Fixpoint.java` (the largest set that compiles: " + in.size() + " of " + candidates
                + " candidate files). A file may be added by hand; one line each, paths from the project root.");
        out.addAll(in);
        // The file is rewritten from in alone, so a line that is not in the set is reported as
        // having left and is not kept.
        Files.write(list, out);
        System.out.println("wrote compile-list.txt: " + in.size() + " of " + candidates + " files");
    }

    /** README.md section between the markers: first-commit files still out, by package, with the main reasons. */
    static void writeReadme(Set<String> in, Map<String, Integer> droppedRound, Map<String, List<String>> reasons) throws Exception {
        Set<String> firstCommit = new TreeSet<>();
        Process p = new ProcessBuilder("git", "ls-tree", "-r", "--name-only", firstCommitId(), "--", "src/main/java").start();
        for (String l : new String(p.getInputStream().readAllBytes()).split("\n")) if (l.endsWith(".java")) firstCommit.add(l);
        p.waitFor();
        long firstIn = firstCommit.stream().filter(in::contains).count();
        // Names with at least two dots, e.g. Foo.2.java, count as split pieces.
        long pieces = firstCommit.stream().filter(f -> Paths.get(f).getFileName().toString().matches(".+\\..+\\.java")).count();
        // Counts as out only a first-commit file that still exists, is not a piece and did not
        // survive the rounds.
        List<String> out = firstCommit.stream().filter(f -> !in.contains(f) && Files.exists(Paths.get(f))
                && !Paths.get(f).getFileName().toString().matches(".+\\..+\\.java")).collect(Collectors.toList());
        StringBuilder sb = new StringBuilder();
        sb.append("Generated by `java tools/Fixpoint.java` on ").append(java.time.LocalDate.now()).append(": ")
          .append(firstIn).append(" of the first commit's ").append(firstCommit.size()).append(" Java files are in the build; ")
          .append(pieces).append(" are split pieces `X.N.java`, never compiled on their own (their lines belong in `X.java`); ")
          .append(out.size()).append(out.size() == 1 ? " is" : " are").append(" still out. The three Kotlin files are always compiled.")
          .append(out.isEmpty() ? "\n" : " A file is out when javac reports an error in it (its first reasons below), or when it needs a file that is out.\n\n")
          .append("| package (under com/peldero/cyzsportscard unless named) | files out | main reasons (count of files) |\n|---|---|---|\n");
        // With nothing out, the text is cut just before the table header, so only the summary
        // sentence remains.
        if (out.isEmpty()) sb.setLength(sb.indexOf("| package") < 0 ? sb.length() : sb.indexOf("| package"));
        Map<String, List<String>> byPkg = new TreeMap<>();
        for (String f : out) {
            // From "src/main/java/x/y/Z.java" this keeps the directory "x/y", removes the app's
            // package prefix and turns the rest into a dotted name; an empty result becomes
            // "(root)".
            String pkg = f.replaceAll("^src/main/java/", "").replaceAll("/[^/]+$", "").replace("com/peldero/cyzsportscard", "").replaceAll("^/", "");
            byPkg.computeIfAbsent(pkg.isEmpty() ? "(root)" : pkg.replace('/', '.'), k -> new ArrayList<>()).add(f);
        }
        for (Map.Entry<String, List<String>> e : byPkg.entrySet()) {
            Map<String, Integer> count = new HashMap<>();
            for (String f : e.getValue()) {
                List<String> rs = reasons.getOrDefault(f, List.of());
                Set<String> kinds = new LinkedHashSet<>();
                for (String r : rs) {
                    // "resource R.string.title" splits on dots into "resource R", "string" and
                    // "title", so each R type counts once per file as "missing resources
                    // (R.string)".
                    if (r.startsWith("resource R.")) kinds.add("missing resources (R." + r.split("\\.")[1] + ")");
                    else kinds.add(r);
                }
                if (droppedRound.getOrDefault(f, 1) > 1 && kinds.isEmpty()) kinds.add("needs files still out");
                // A file dropped after round 1 counts under a single kind that names at most its
                // first two reasons.
                if (droppedRound.getOrDefault(f, 1) > 1) kinds = Set.of("needs files still out: " + String.join(", ", kinds.stream().limit(2).collect(Collectors.toList())));
                for (String k : kinds) count.merge(k, 1, Integer::sum);
            }
            // Highest counts come first, and ties are ordered by name. Pipes are replaced so that
            // a reason cannot split a Markdown table cell.
            String top = count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue() == 0 ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue())
                    .limit(4).map(x -> x.getKey().replace("|", "/") + " (" + x.getValue() + ")").collect(Collectors.joining("; "));
            sb.append("| ").append(e.getKey()).append(" | ").append(e.getValue().size()).append(" | ").append(top).append(" |\n");
        }
        List<String> detail = new ArrayList<>();   // every file out, with its round and first distinct reasons
        // Up to five distinct reasons per file, in the order javac reported them; round 0 marks a
        // file with no recorded round.
        for (String f : out) detail.add(f + "\tround " + droppedRound.getOrDefault(f, 0) + "\t"
                + String.join("; ", new LinkedHashSet<>(reasons.getOrDefault(f, List.of())).stream().limit(5).collect(Collectors.toList())));
        Files.write(WORK.resolve("files-out.tsv"), detail);
        Path readme = Paths.get("README.md");
        String start = "<!-- files-out:start -->", end = "<!-- files-out:end -->";
        Files.writeString(WORK.resolve("files-out.md"), sb.toString());
        if (Files.exists(readme)) {
            String s = Files.readString(readme);
            int a = s.indexOf(start), b = s.indexOf(end);
            if (a >= 0 && b > a) {
                // Only the text between the markers is replaced, and both markers are kept so the
                // next run finds them again.
                Files.writeString(readme, s.substring(0, a + start.length()) + "\n" + sb + s.substring(b));
                System.out.println("updated README.md (files still out: " + out.size() + ")");
                return;
            }
        }
        // Without README.md or its markers, the table exists only in files-out.md.
        System.out.println("files still out: " + out.size() + " (table in " + WORK.resolve("files-out.md") + ")");
    }

    static String firstCommitId() throws Exception {
        Process p = new ProcessBuilder("git", "rev-list", "--max-parents=0", "HEAD").start();
        // --max-parents=0 lists root commits; when there are several, only the first listed is
        // used.
        String id = new String(p.getInputStream().readAllBytes()).trim().split("\n")[0];
        p.waitFor();
        return id;
    }

    /** The compile class path without target/classes: jars, AAR classes.jar (+ libs/*.jar), Kotlin classes. */
    static String classPath() throws IOException {
        List<String> cp = new ArrayList<>();
        for (String e : Files.readString(WORK.resolve("cp.txt")).trim().split(File.pathSeparator))
            if (!e.endsWith(".aar") && !e.isEmpty()) cp.add(e);
        cp.addAll(walk(TARGET.resolve("aar"), p -> p.getFileName().toString().equals("classes.jar")
                || (p.getParent().getFileName().toString().equals("libs") && p.toString().endsWith(".jar"))));
        // the Kotlin classes (kotlinc wrote them into target/classes): copy those whose SourceFile is one of the .kt files
        Path kt = WORK.resolve("kotlin-classes");
        deleteTree(kt);
        for (String k : walk(Paths.get("src/main/java"), p -> p.toString().endsWith(".kt"))) {
            Path rel = Paths.get("src/main/java").relativize(Paths.get(k));
            // Kotlin classes are searched only in the output folder matching the .kt file's own
            // directory.
            Path dir = TARGET.resolve("classes").resolve(rel.getParent());
            String tag = rel.getFileName().toString();
            if (!Files.isDirectory(dir)) throw new IllegalStateException("no Kotlin classes in " + dir + ": run without --no-mvn");
            try (Stream<Path> s = Files.list(dir)) {
                for (Path c : s.filter(x -> x.toString().endsWith(".class")).collect(Collectors.toList())) {
                    // ISO-8859-1 turns each byte into one char, so the class file's constant pool,
                    // which holds the SourceFile name, can be searched as text.
                    if (!new String(Files.readAllBytes(c), "ISO-8859-1").contains(tag)) continue;
                    Path to = kt.resolve(rel.getParent()).resolve(c.getFileName());
                    Files.createDirectories(to.getParent());
                    Files.copy(c, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Added even when no class matched, in which case the folder does not exist.
        cp.add(kt.toString());
        return String.join(File.pathSeparator, cp);
    }

    static List<String> walk(Path root, java.util.function.Predicate<Path> keep) throws IOException {
        // A missing root, such as an absent stubs folder, yields an empty list. Results are sorted
        // so rounds and output files are deterministic.
        if (!Files.isDirectory(root)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(Files::isRegularFile).filter(keep).map(Path::toString).sorted().collect(Collectors.toList());
        }
    }

    static void run(List<String> cmd, boolean inherit) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // The Maven output goes straight to this console.
        if (inherit) pb.inheritIO();
        int rc = pb.start().waitFor();
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parent, so each directory is empty when
            // it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
