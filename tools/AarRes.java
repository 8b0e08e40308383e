/*
 * Turns the copied AARs and the project's res/ into classes, a resource package and R sources, and
 * keeps a tree of linked sources matching a list file. main runs the steps in a fixed order, and
 * they share nothing but the folder tree under TARGET_DIR: unpackAll for the main AARs, unpackAll
 * for the test-only ones, then aapt, then compileList. aapt depends on the first step, because it
 * reads res/, AndroidManifest.xml and R.txt from the folders that unpackAll returns; the test-only
 * folders are never handed to it. Each step uses marker files, timestamps or a content comparison
 * to decide whether to redo its work, so a rebuild with unchanged inputs writes almost nothing.
 * Any exception ends main and so fails the Maven step.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

/**
 * Build step run by Maven in generate-sources (java single-file source launch, JDK 11+):
 *  1. unpack every AAR copied by maven-dependency-plugin (target/aar-files, target/aar-test-files)
 *     into target/aar/NAME (target/aar-test/NAME), jetifying AARs built against android.support,
 *     patching aapt2-only syntax in their res/ for aapt v1, and extract classes.jar + libs/*.jar of
 *     each into target/classes (test-only AARs into target/test-classes);
 *  2. run aapt (v1) over src/main/res plus every AAR's res/ (skipped when up to date), giving
 *     target/resources.ap_ for Robolectric and the app's R.java; then write one R.java per AAR
 *     package holding the symbols of that AAR's R.txt with the ids aapt gave them
 *     (into target/generated-sources/r; files rewritten only when their content changed).
 * Usage: java tools/AarRes.java TARGET_DIR [framework-res.apk]
 */
public class AarRes {
    public static void main(String[] args) throws Exception {
        // TARGET_DIR must be given. Every other relative path used here (src/main/...,
        // tools/AarRes.java, pom.xml, compile-list.txt) is resolved against the working directory,
        // so the tool must run from the project root.
        Path target = Paths.get(args[0]).toAbsolutePath();
        String fw = args.length > 1 ? args[1] : "/usr/share/android-framework-res/framework-res.apk";
        // Only the main AAR folders are passed on to aapt. Test-only AARs contribute classes but
        // no resources and no R classes.
        List<Path> main = unpackAll(target.resolve("aar-files"), target.resolve("aar"), target.resolve("classes"), null);
        // test-only AARs (e.g. androidx.test:monitor that Robolectric brings): those not already in aar-files
        unpackAll(target.resolve("aar-test-files"), target.resolve("aar-test"), target.resolve("test-classes"), target.resolve("aar-files"));
        aapt(target, main, fw);
        compileList(target);
    }

    /**
     * The compile list: compile-list.txt at the project root names, one a line, the Java files (relative to the
     * root, under src/main/java or stubs/) that the build compiles; '#' starts a comment. Each listed file gets a
     * symbolic link under target/listed-sources/ (same relative path), the only Java source root javac sees besides
     * the generated R classes; the pom also gives javac -sourcepath to an empty folder after Maven's own, so a file
     * not in the list is never compiled by reference. tools/Fixpoint.java rewrites the list.
     */
    static void compileList(Path target) throws IOException {
        Path list = Paths.get("compile-list.txt").toAbsolutePath(), root = target.resolve("listed-sources");
        Files.createDirectories(target.resolve("empty-sourcepath"));
        Files.createDirectories(root);
        Set<Path> want = new HashSet<>();
        int missing = 0, added = 0, removed = 0;
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                // Everything from the first '#' to the end of the line is dropped, so a path that
                // contains '#' can't be listed. Blank lines and lines holding only a comment are
                // skipped.
                String f = line.replaceAll("#.*", "").trim();
                if (f.isEmpty()) continue;
                Path src = Paths.get(f).toAbsolutePath().normalize();
                // A listed file that does not exist is only counted and reported; it does not fail
                // the build.
                if (!Files.isRegularFile(src)) { System.out.println("compile-list.txt: no such file, skipped: " + f); missing++; continue; }
                Path link = root.resolve(f).normalize();
                // A path such as ../x normalizes to a place outside listed-sources and aborts the
                // run, so no link is ever made outside that tree.
                if (!link.startsWith(root)) throw new IOException("compile-list.txt: path outside the project: " + f);
                want.add(link);
                // src is absolute, so every link target is absolute. A link that already points at
                // the same target is kept, which means an unchanged list causes no writes here.
                if (Files.isSymbolicLink(link) && Files.readSymbolicLink(link).equals(src)) continue;
                Files.createDirectories(link.getParent());
                // Whatever already sits at the link path (a link to another file, or a plain file)
                // is removed first, because createSymbolicLink fails when the path exists.
                Files.deleteIfExists(link);
                Files.createSymbolicLink(link, src);
                added++;
            }
        }
        // Every non-directory under the root that the list did not ask for is deleted, whether it
        // is a stale link or a stray file. Directories emptied this way stay behind.
        try (Stream<Path> st = Files.walk(root)) {
            for (Path q : st.filter(x -> !Files.isDirectory(x, LinkOption.NOFOLLOW_LINKS)).collect(Collectors.toList()))
                if (!want.contains(q)) { Files.delete(q); removed++; }
        }
        if (removed > 0) {   // a file left the list: drop the app's old classes, so javac can't resolve against them
            for (String pkg : List.of("com/peldero", "com/caltavex")) deleteTree(target.resolve("classes").resolve(pkg));
            // Deleting maven-status discards the compiler plugin's record of earlier inputs, so
            // the next compile does not rely on what it saw before.
            deleteTree(target.resolve("maven-status"));
        }
        System.out.println("compile list: " + want.size() + " files (" + added + " linked, " + removed + " unlinked"
                + (missing > 0 ? ", " + missing + " missing" : "") + ")");
    }

    static final String APP_PACKAGE = "com.peldero.cyzsportscard";
    /** Packages besides the manifest's that get the app's full R class (their code reads R.id.x etc.). */
    static final String EXTRA_PACKAGES = "com.caltavex.hollytrtcsdk";

    /**
     * Unpacks each .aar under aars into outRoot/NAME, in name order so the order is the same on
     * every run, and returns those folders in that order, including the ones skipped as up to
     * date. When aars is not a directory, the result is an empty list. When skipIfIn is given, an
     * AAR whose file name also exists in that folder is left out.
     */
    static List<Path> unpackAll(Path aars, Path outRoot, Path classes, Path skipIfIn) throws IOException {
        List<Path> dirs = new ArrayList<>();
        if (!Files.isDirectory(aars)) return dirs;
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            files = s.filter(p -> p.toString().endsWith(".aar"))
                    .filter(p -> skipIfIn == null || !Files.exists(skipIfIn.resolve(p.getFileName())))
                    .sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classes);
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = outRoot.resolve(name);
            Path done = outRoot.resolve(name + ".done");
            // This second marker lives inside the classes folder. If that folder is wiped while
            // outRoot survives, the jars are extracted again.
            Path classesDone = classes.resolve("META-INF/aar-" + name + ".done");
            dirs.add(dir);
            // An AAR is skipped only when both markers exist and done is not older than the .aar
            // file. An AAR copied again with a newer mtime is unpacked again.
            if (Files.exists(done) && Files.exists(classesDone)
                    && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            // The old tree is removed so that files missing from a newer AAR don't linger. Classes
            // extracted earlier are not removed, only overwritten.
            deleteTree(dir);
            Files.createDirectories(dir);
            Path src = aar;
            if (usesSupportLibrary(aar)) {          // e.g. SmartRefreshLayout 2.x: built against android.support.*
                src = outRoot.resolve(name + ".jetified.aar");
                jetify(aar, src);
                System.out.println("jetified " + aar.getFileName());
            }
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(src)))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    Path out = dir.resolve(e.getName()).normalize();
                    // A name that would resolve outside dir, such as ../x, aborts the run.
                    if (!out.startsWith(dir)) throw new IOException("bad entry " + e.getName());
                    if (e.isDirectory()) { Files.createDirectories(out); continue; }
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the current entry, because ZipInputStream reports end
                    // of stream at the entry's end.
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                    String n = e.getName();
                    if (n.matches("res/values[^/]*/[^/]+\\.xml")) patchValues(out);
                    else if (n.matches("res/[^/]+/[^/]+\\.xml")) patchXml(out);
                    // Jars are extracted into the shared classes folder as soon as they are
                    // copied. A class present in two AARs ends up as the copy from the AAR that
                    // sorts later.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) extractJar(out, classes);
                }
            }
            Files.createDirectories(classesDone.getParent());
            // The markers are written last, so a run that fails partway through leaves no .done
            // file and redoes this AAR next time.
            Files.write(classesDone, new byte[0]);
            Files.write(done, new byte[0]);
        }
        return dirs;
    }

    /** Rewrite aapt2-only syntax in an AAR's res/values*.xml into what aapt v1 accepts. */
    static void patchValues(Path xml) throws IOException {
        String s = Files.readString(xml), t = s;
        // <id name="x"/> (aapt2) -> <item type="id" name="x"/>
        t = t.replaceAll("<id(\\s[^>]*?)/>", "<item type=\"id\"$1/>");
        // This handles the open-and-close form with only whitespace inside, e.g. <id
        // name="x"></id>. The \s required after "<id" keeps tags such as <identifier> from
        // matching.
        t = t.replaceAll("<id(\\s[^>]*?)>\\s*</id>", "<item type=\"id\"$1/>");
        // <attr format="..." name="android:..."/> inside declare-styleable: aapt v1 rejects a format on android: attrs
        t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
        // This is the same rewrite when name comes before format. Any other attribute order, or an
        // extra attribute between the two, is left as it is.
        t = t.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
        // android:lStar (API 31, androidx.core >= 1.7) is not in framework-res API 29: drop it; core's own app attr lStar
        // stays, and the library R maps ColorStateListItem_android_lStar to ColorStateListItem_lStar (see aapt())
        t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
        if (!t.equals(s)) Files.writeString(xml, t);
    }

    /** aapt v1 rejects forward references "@id/x" to ids declared later with "@+id/x" (aapt2 accepts them). */
    static void patchXml(Path xml) throws IOException {
        // Every attribute value that starts with @id/ is rewritten, including ids declared in
        // other files; @+id/ on an id that already exists just refers to it. Values written as
        // @android:id/ don't match and stay as they are.
        String s = Files.readString(xml), t = s.replace("\"@id/", "\"@+id/");
        if (!t.equals(s)) Files.writeString(xml, t);
    }

    /**
     * True if the AAR's classes.jar names android/support/ types and no androidx/ ones: a library built against
     * the old support library (e.g. SmartRefreshLayout 2.x) that needs Jetifier, as Gradle's enableJetifier does.
     * AndroidX AARs (androidx.core keeps android.support.v4.os.ResultReceiver on purpose) are left alone.
     */
    static boolean usesSupportLibrary(Path aar) throws IOException {
        boolean support = false;
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Only the classes.jar entry is examined. Jars under libs/ never affect the
                // result.
                if (!e.getName().equals("classes.jar")) continue;
                // jin reads the nested jar straight from the outer stream without extracting it.
                // Closing jin also closes zin, which is harmless because the method returns right
                // after.
                try (ZipInputStream jin = new ZipInputStream(zin)) {
                    for (ZipEntry c; (c = jin.getNextEntry()) != null; ) {
                        if (!c.getName().endsWith(".class")) continue;
                        // The first class found under androidx/, or any class whose bytes mention
                        // androidx/, returns false at once. Otherwise, a single mention of
                        // android/support/ in any class is enough to return true.
                        if (c.getName().startsWith("androidx/")) return false;
                        byte[] b = jin.readAllBytes();
                        if (contains(b, "androidx/")) return false;
                        support |= contains(b, "android/support/");
                    }
                }
                return support;
            }
        }
        // An AAR with no classes.jar entry returns false.
        return false;
    }

    /**
     * Plain scan for the needle's bytes at every start offset. For example, a 10-byte array and a
     * 9-byte needle are compared at offsets 0 and 1 only.
     */
    static boolean contains(byte[] b, String s) {
        byte[] needle = s.getBytes();
        outer:
        for (int i = 0; i + needle.length <= b.length; i++) {
            for (int j = 0; j < needle.length; j++) if (b[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /**
     * Uses Jetifier's default mapping to write a rewritten copy of the AAR to out. unpackAll then
     * reads that copy instead of the original.
     */
    static void jetify(Path in, Path out) {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false /*reversedMode*/, false /*rewritingSupportLib*/, true /*useFallbackIfTypeIsMissing*/,
                false /*allowAmbiguousPackages*/, true /*stripSignatures*/, null /*dataBindingVersion*/);
        p.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), true /*copyUnmodifiedLibsAlso*/, false);
    }

    /**
     * Copies every file of the jar into classes under its own path, so both classes and resources
     * end up on the classpath. The manifest and module-info.class are skipped, so no jar's
     * manifest or module descriptor lands in the shared folder.
     */
    static void extractJar(Path jar, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path out = classes.resolve(n).normalize();
                if (!out.startsWith(classes)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Runs aapt v1 once over the app's res/ and assets plus every AAR's res/ to build
     * resources.ap_ and the app's R.java. It then builds each AAR package's R class from the
     * symbol table that aapt wrote. Any failure throws and stops the build.
     */
    static void aapt(Path target, List<Path> aarDirs, String fw) throws Exception {
        if (!Files.exists(Paths.get(fw)))
            throw new IllegalStateException(fw + " not found: apt-get install aapt android-framework-res");
        Path apk = target.resolve("resources.ap_");
        Path r = target.resolve("generated-sources/r");
        // This tool's own source and pom.xml count as inputs, so changing either one forces aapt
        // to run again. AARs are judged by the copied .aar files, not by their unpacked and
        // patched res/.
        List<Path> inputs = new ArrayList<>(List.of(Paths.get("src/main/res"), Paths.get("src/main/AndroidManifest.xml"),
                Paths.get("src/main/assets"), target.resolve("aar-files"), Paths.get("tools/AarRes.java"), Paths.get("pom.xml")));
        // The run is skipped only when the R folder exists and every file under the inputs is
        // strictly older than resources.ap_. An equal timestamp runs aapt again.
        if (Files.exists(apk) && Files.isDirectory(r) && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
            System.out.println("aapt: resources up to date");
            return;
        }
        // Captures the package attribute of the <manifest> tag. The [^>] class keeps the match
        // inside that one tag.
        Pattern pkg = Pattern.compile("<manifest[^>]*?package=\"([^\"]+)\"", Pattern.DOTALL);
        Path tmp = target.resolve("aapt-out");
        // aapt writes into a fresh folder on every run, so a package that is no longer produced
        // leaves no old R.java behind.
        deleteTree(tmp);
        Files.createDirectories(tmp);
        // -f allows overwriting and -m places R.java under folders named after its package.
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack. Because
        // src/main/res is the first -S, its resources win over an AAR's resources of the same
        // name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", fw, "-S", "src/main/res"));
        Map<String, List<Path>> libSymbols = new TreeMap<>();   // package -> R.txt files of the AARs of that package
        for (Path d : aarDirs) {
            if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
            Path m = d.resolve("AndroidManifest.xml"), rtxt = d.resolve("R.txt");
            // An AAR with res/ but a missing or empty R.txt, or a manifest without a package,
            // still gives its resources to aapt but gets no R class of its own.
            if (Files.exists(m) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher mm = pkg.matcher(Files.readString(m));
                // Several AARs can share one package. Their R.txt files then feed a single R
                // class.
                if (mm.find()) libSymbols.computeIfAbsent(mm.group(1), k -> new ArrayList<>()).add(rtxt);
            }
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("--extra-packages", EXTRA_PACKAGES, "-J", tmp.toString(), "--output-text-symbols", tmp.toString(), "-F", apk + ".tmp"));
        // The full command is saved, so a failure can be reproduced by hand.
        Files.write(target.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        // inheritIO sends aapt's messages straight to the Maven log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + target.resolve("aapt-command.txt"));
        Files.move(Paths.get(apk + ".tmp"), apk, StandardCopyOption.REPLACE_EXISTING);

        // app R.java as aapt wrote it (all resources, final ids)
        Set<Path> written = new HashSet<>();
        // Every R.java that aapt wrote (the manifest package plus --extra-packages) is copied to
        // the same relative path, e.g. tmp/a/b/R.java to r/a/b/R.java.
        try (Stream<Path> s = Files.walk(tmp)) {
            for (Path f : s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                Path out = r.resolve(tmp.relativize(f));
                writeIfChanged(out, Files.readString(f));
                written.add(out);
            }
        }
        // one R class per AAR package, holding only the symbols its R.txt lists, with the ids aapt gave the app
        Map<String, String> ids = new HashMap<>();        // "type name" -> value ("0x7f..." or "{ ... }" or index)
        for (String line : Files.readAllLines(tmp.resolve("R.txt"))) {
            // Lines look like "int attr name 0x7f010000" or "int[] styleable Name { 0x7f010000,
            // ... }". A limit of 4 keeps a value that contains spaces in one piece.
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        int missing = 0;
        for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
            Map<String, TreeMap<String, String>> byType = new TreeMap<>();
            for (Path rtxt : e.getValue()) {
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ", 4);
                    // Lines with fewer than three fields are skipped. A symbol that has no value
                    // in the app's table is counted in missing.
                    if (f.length < 3) continue;
                    String v = ids.get(f[1] + " " + f[2]);
                    if (v == null && f[1].equals("styleable") && f[2].contains("_android_"))   // a dropped android: attr
                        v = ids.get(f[1] + " " + f[2].replace("_android_", "_"));
                    if (v == null) { missing++; continue; }
                    // The Java type comes from the AAR's R.txt and the value from the app's table.
                    // The "int[] " or "int " prefix lets the writer below tell the two apart. A
                    // same-named symbol in a later R.txt of the same package overwrites the
                    // earlier one.
                    byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], (f[0].equals("int[]") ? "int[] " : "int ") + v);
                }
            }
            // TreeMaps sort both the types and the names, so the same inputs always produce the
            // same text and writeIfChanged leaves the file untouched.
            StringBuilder sb = new StringBuilder("/* generated by tools/AarRes.java from aapt's R.txt */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String> s : t.getValue().entrySet()) {
                    String v = s.getValue();
                    // substring(6) and substring(4) strip the "int[] " and "int " prefixes added
                    // above.
                    if (v.startsWith("int[] ")) sb.append("    public static final int[] ").append(s.getKey()).append(" = ").append(v.substring(6)).append(";\n");
                    else sb.append("    public static final int ").append(s.getKey()).append(" = ").append(v.substring(4)).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // A package such as a.b.c is written to r/a/b/c/R.java.
            Path out = r.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            writeIfChanged(out, sb.toString());
            written.add(out);
        }
        if (missing > 0) System.out.println("aapt: " + missing + " symbols named in AAR R.txt files were not in the app's table (skipped)");
        try (Stream<Path> s = Files.walk(r)) {           // drop stale R.java of packages no longer present
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!written.contains(f)) Files.delete(f);
        }
        System.out.println("aapt: wrote " + apk + " and " + written.size() + " R classes");
    }

    /**
     * Skipping identical content keeps the file's timestamp, so incremental compilation sees no
     * change.
     */
    static void writeIfChanged(Path out, String content) throws IOException {
        if (Files.exists(out) && Files.readString(out).equals(content)) return;
        Files.createDirectories(out.getParent());
        Files.writeString(out, content);
    }

    /**
     * Returns the latest mtime among the roots and everything under them, directories included.
     * Missing roots are ignored, and if all are missing the result is 0.
     */
    static long newest(List<Path> roots) throws IOException {
        long max = 0;
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.collect(Collectors.toList())) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    /**
     * Reverse order puts every child before its parent, so each directory is already empty when it
     * is deleted. A missing path does nothing, and symbolic links are deleted as links, not
     * followed.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
