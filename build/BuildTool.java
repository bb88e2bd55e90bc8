// Build helper run by exec-maven-plugin as a single-file Java program (java build/BuildTool.java ...).
//   explode <aarDir> <classesDir> <resOutDir>   unpack each AAR's classes.jar and libs/*.jar into classesDir,
//                                              copy its res/ (aapt1-compatible) and note its package
//   sources <srcDir> <outOfBuildList> <outDir>  copy the source tree less the files listed as out of the build
//   aapt <manifest> <appRes> <aarResDir> <rPackages> <rOutDir> <apkOut>   run Debian's aapt2 (compile, link)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each step rebuilds its own output from scratch. explode clears resOut but not classesDir,
 * sources clears its outDir, and aapt clears rOut and the r-full and aapt2-flat work directories
 * beside it before writing.
 */
public class BuildTool {
    public static void main(String[] args) throws Exception {
        // A missing first argument ends with ArrayIndexOutOfBoundsException, and an unknown one
        // ends with an IllegalArgumentException naming it. Each step reads its further arguments
        // by position.
        switch (args[0]) {
            case "explode" -> explode(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "aapt" -> aapt(args);
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Walks the AARs in file-name order. Jar classes are merged flat into classes, and filtered
     * resources go to resOut/<name>/res, where <name> is the file name less .aar. Each AAR's
     * manifest package and R.txt are kept in resOut/<name> for the aapt step.
     */
    static void explode(Path aars, Path classes, Path resOut) throws IOException {
        delete(resOut);
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        List<String> packages = new ArrayList<>();
        List<Path> files;
        // Sorting fixes the order. That order decides which AAR's copy of a same-named class
        // survives (the last one unpacked), the order of packages.txt and the order of the
        // resource folders the aapt step lists.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // classes.jar and every .jar anywhere under libs/ are unpacked into the same
                    // tree, so a class present in two jars keeps the copy read last.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") && !e.isDirectory() && !n.matches("res/[^/]*-v(3\\d)(-[^/]*)?/.*")) {
                        // aapt -I is Debian's API 29 framework-res.apk: resource folders for API 30+ name what it lacks
                        Path target = resOut.resolve(name).resolve(n);
                        // Only files under res/ whose folder carries no -v30 to -v39 qualifier get
                        // here. For example, res/values-v31/values.xml is skipped, while
                        // res/values-v21/values.xml and res/layout/main.xml are kept.
                        Files.createDirectories(target.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Values files are rewritten in four ways. <id name="x"/> and <id
                        // name="x"></id> become <item type="id" name="x"/>. The bare android:lStar
                        // attr declaration is dropped. format is removed from an attr whose format
                        // comes before an android: name. A dimen holding only a number, such as
                        // <dimen name="w">50%p</dimen>, becomes <item name="w"
                        // type="dimen">50%p</item>, while a value like 4dp has a unit and is left
                        // as it is.
                        if (n.endsWith(".xml") && n.startsWith("res/values")) {
                            String text = new String(data, "UTF-8")
                                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            data = text.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "")
                                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                                .replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                                .getBytes("UTF-8");
                        } else if (n.endsWith(".xml")) {
                            // In other XML files such as layouts, every quoted "@id/ reference
                            // becomes "@+id/, so the link step may create an id that no values
                            // file declares.
                            data = new String(data, "UTF-8").replace("\"@id/", "\"@+id/").getBytes("UTF-8");
                        }
                        Files.write(target, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package comes from the first package="..." in the manifest. An AAR
                        // without one gets no package.txt, and the aapt step then writes no R
                        // class for it.
                        String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                        if (m.find()) {
                            packages.add(m.group(1));
                            Files.createDirectories(resOut.resolve(name));
                            Files.writeString(resOut.resolve(name).resolve("package.txt"), m.group(1));
                        }
                    } else if (n.equals("R.txt")) {
                        // R.txt is copied unchanged. The aapt step reads its type and name columns
                        // to choose which symbols this AAR's R class gets.
                        Files.createDirectories(resOut.resolve(name));
                        Files.write(resOut.resolve(name).resolve("R.txt"), zip.getInputStream(e).readAllBytes());
                    }
                }
            }
        }
        // Lists each package once, in first-seen order and one per line. The file is written even
        // when no AAR had a package.
        Files.write(resOut.resolve("packages.txt"), packages.stream().distinct().toList());
    }

    /**
     * Copies each file entry of one nested jar under classes, replacing any existing file at the
     * same path. Directory entries are skipped because parent folders are made as needed, and
     * META-INF/MANIFEST* entries are skipped as well.
     */
    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path target = classes.resolve(e.getName()).normalize();
            // An entry name such as ../x.class normalizes to a path outside classes and is
            // skipped.
            if (!target.startsWith(classes)) continue;
            Files.createDirectories(target.getParent());
            // Files.copy reads the ZipInputStream only up to the end of the current entry, so the
            // loop goes on with the next one.
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Copies every regular file under src to the same relative path under out, except files whose
     * path relative to the directory three levels above src is listed. Blank and # lines in the
     * list are ignored, and only the first whitespace-separated word of each other line counts.
     */
    static void sources(Path src, Path list, Path out) throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            String l = line.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            excluded.add(l.split("\\s+")[0]);
        }
        delete(out);
        // For src = proj/src/main/java, root is proj, and proj/src/main/java/a/B.java is matched
        // as src/main/java/a/B.java. The absolute src needs at least three ancestors, or getParent
        // yields null.
        Path root = src.toAbsolutePath().getParent().getParent().getParent();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                // Backslashes become slashes, so list entries written with / also match on
                // Windows.
                String rel = root.relativize(p.toAbsolutePath()).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path target = out.resolve(src.relativize(p));
                Files.createDirectories(target.getParent());
                // No replace option is needed, since out was just deleted and each source file
                // maps to its own target.
                Files.copy(p, target);
            }
        }
    }

    /**
     * Reverse path order puts each child ahead of its parent (a/b sorts after a), so a directory
     * is already empty when its turn comes. A missing dir is a no-op.
     */
    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }

    // Framework attributes newer than the API 29 framework-res.apk that aapt compiles against: the explode step
    // drops them from the AARs' styleables, and writeR puts them back into the styleable arrays by their id.
    static final Map<String, String> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", "0x0101055c");

    /**
     * Takes its arguments by position: 1 manifest, 2 app res dir, 3 exploded AAR res dir, 4 list
     * of the app's R packages, 5 R output dir, 6 APK. It compiles and links with aapt2, then
     * splits the generated R.java into one R class per package.
     */
    static void aapt(String[] a) throws Exception {
        Path manifest = Path.of(a[1]), appRes = Path.of(a[2]), aarRes = Path.of(a[3]), rOut = Path.of(a[5]), apk = Path.of(a[6]);
        Path full = rOut.resolveSibling("r-full"), flat = rOut.resolveSibling("aapt2-flat");
        delete(full);
        delete(rOut);
        delete(flat);
        Files.createDirectories(full);
        Files.createDirectories(flat.resolve("app"));
        Files.createDirectories(apk.getParent());
        // res/values/public.xml pins the ids that the code holds as numbers. aapt v1 wants attr as the first type, and
        // aapt2 moves every other attr to a private type once one attr is public, so the pins go in as --stable-ids.
        Path publicXml = appRes.resolve("values").resolve("public.xml");
        // matchOne throws if the manifest has no package attribute, before anything is compiled.
        String pkg = matchOne("package=\"([^\"]+)\"", Files.readString(manifest));
        StringBuilder ids = new StringBuilder();
        if (Files.exists(publicXml)) {
            // The regex needs the attributes in the order type, name, id. <public type="id"
            // name="foo" id="0x7f080001"/> becomes the line pkg:id/foo = 0x7f080001, while an
            // entry written in another order is not pinned.
            Matcher m = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"\\s+id=\"(0x[0-9a-fA-F]+)\"").matcher(Files.readString(publicXml));
            while (m.find()) ids.append(pkg).append(':').append(m.group(1)).append('/').append(m.group(2)).append(" = ").append(m.group(3)).append('\n');
        }
        // The file is written even when empty, so the --stable-ids argument of the link always
        // names an existing file.
        Files.writeString(flat.resolve("stable-ids.txt"), ids);
        List<String> compile = new ArrayList<>(List.of("aapt2", "compile", "--legacy", "-o", flat.resolve("app").toString()));
        // Every app resource file except public.xml is compiled, in sorted path order, into flat
        // files under aapt2-flat/app.
        try (Stream<Path> s = Files.walk(appRes)) { s.filter(f -> Files.isRegularFile(f) && !f.equals(publicXml)).sorted().forEach(f -> compile.add(f.toString())); }
        run(compile);
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
            "--manifest", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
            "--stable-ids", flat.resolve("stable-ids.txt").toString(), "--java", full.toString(), "-o", apk.toString()));
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aarRes)) { dirs = s.filter(Files::isDirectory).sorted().toList(); }
        // Overlays given later win: the AARs in reverse order, then the app's own resources.
        List<Path> reversed = new ArrayList<>(dirs);
        Collections.reverse(reversed);
        // With AARs a.aar and b.aar, the link gets -R b.zip -R a.zip and then the app's flat
        // files. So the alphabetically first AAR wins among the AARs, and the app wins over all of
        // them. A directory with no res folder adds nothing.
        for (Path d : reversed) if (Files.isDirectory(d.resolve("res"))) {
            Path zip = flat.resolve(d.getFileName() + ".zip");
            run(List.of("aapt2", "compile", "--legacy", "--dir", d.resolve("res").toString(), "-o", zip.toString()));
            cmd.add("-R"); cmd.add(zip.toString());
        }
        // The app's flat files are added last, one -R each, in name order.
        try (Stream<Path> s = Files.list(flat.resolve("app"))) { s.sorted().forEach(f -> { cmd.add("-R"); cmd.add(f.toString()); }); }
        run(cmd);

        Path generated;
        // The first R.java found under r-full is taken. If aapt2 wrote none, orElseThrow fails the
        // step.
        try (Stream<Path> s = Files.walk(full)) { generated = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        Map<String, Map<String, String>> fields = parseR(Files.readString(generated));
        // The app's own R packages get every resource; each AAR's package gets the symbols its R.txt names.
        for (String line : Files.readAllLines(Path.of(a[4]))) {
            String l = line.strip();
            if (!l.isEmpty() && !l.startsWith("#")) writeR(rOut, l.split("\\s+")[0], fields, null);
        }
        for (Path d : dirs) {
            if (!Files.exists(d.resolve("package.txt")) || !Files.exists(d.resolve("R.txt"))) continue;
            Map<String, Set<String>> wanted = new HashMap<>();
            // An R.txt line such as int string app_name 0x7f0c001b adds app_name under string, and
            // int[] styleable Foo { ... } adds Foo under styleable. Lines with fewer than three
            // words are ignored.
            for (String line : Files.readAllLines(d.resolve("R.txt"))) {
                String[] parts = line.split("\\s+");
                if (parts.length >= 3) wanted.computeIfAbsent(parts[1], k -> new HashSet<>()).add(parts[2]);
            }
            // AAR packages are written after the list's packages, in sorted directory order. When
            // a package is written twice, the later R.java replaces the earlier one.
            writeR(rOut, Files.readString(d.resolve("package.txt")).strip(), fields, wanted);
        }
    }

    /**
     * The child's output goes straight to this process's console. A nonzero exit becomes an
     * IllegalStateException naming the first two words of the command, as in aapt2 link failed.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed");
    }

    static String matchOne(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (!m.find()) throw new IllegalStateException("no " + regex);
        return m.group(1);
    }

    /**
     * Strips block comments, then splits the text at each public static final class header. A
     * class's body runs from the end of its header to the start of the next header, or to the end
     * of the text for the last class. Each int or int[] field is kept as a declaration without
     * modifiers, such as int app_name = 0x7f0c001b, with runs of whitespace collapsed to one
     * space. The maps keep R.java order.
     */
    static Map<String, Map<String, String>> parseR(String text) {
        text = text.replaceAll("(?s)/\\*.*?\\*/", "");
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        Matcher type = Pattern.compile("public static final class (\\w+) \\{").matcher(text);
        Pattern field = Pattern.compile("public static final int(\\[\\])?\\s+(\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
        List<int[]> spans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (type.find()) { names.add(type.group(1)); spans.add(new int[]{type.end(), 0}); }
        for (int i = 0; i < names.size(); i++) {
            // Searching back with lastIndexOf from the end of the next header lands on that
            // header's start.
            int end = i + 1 < names.size() ? text.lastIndexOf("public static final class", spans.get(i + 1)[0]) : text.length();
            Map<String, String> map = new LinkedHashMap<>();
            Matcher m = field.matcher(text.substring(spans.get(i)[0], end));
            while (m.find()) map.put(m.group(2), (m.group(1) != null ? "int[] " : "int ") + m.group(2) + " = " + m.group(3).replaceAll("\\s+", " "));
            out.put(names.get(i), map);
        }
        // out.get returns null when R.java has no styleable class, and addNewerFrameworkAttrs then
        // returns at once.
        addNewerFrameworkAttrs(out.get("styleable"));
        return out;
    }

    /**
     * Works on each styleable array that has an index field <array>_lStar but no
     * <array>_android_lStar. It inserts the attribute's id into the array at its sorted position,
     * shifts the array's index fields at or past that slot by one, and adds <array>_android_lStar.
     * For example, Foo = { 0x010100af, 0x7f0401a0 } with Foo_lStar = 1 becomes { 0x010100af,
     * 0x0101055c, 0x7f0401a0 }, with Foo_lStar = 2 and Foo_android_lStar = 1.
     */
    static void addNewerFrameworkAttrs(Map<String, String> styleable) {
        if (styleable == null) return;
        // The keys are copied first because the loop adds new index fields to the map.
        for (String array : new ArrayList<>(styleable.keySet())) {
            if (!styleable.get(array).startsWith("int[]")) continue;
            for (Map.Entry<String, String> attr : NEWER_FRAMEWORK_ATTRS.entrySet()) {
                String index = array + "_android_" + attr.getKey();
                if (styleable.containsKey(index) || !styleable.containsKey(array + "_" + attr.getKey())) continue;
                String decl = styleable.get(array);
                String body = decl.substring(decl.indexOf('{') + 1, decl.lastIndexOf('}')).strip();
                List<String> ids = body.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.stream(body.split(",")).map(String::strip).toList());
                long id = Long.decode(attr.getValue());
                // at ends as the count of leading ids smaller than the new one, so the array stays
                // ascending. An empty array takes the id at 0.
                int at = 0;
                while (at < ids.size() && Long.decode(ids.get(at)) < id) at++;
                ids.add(at, attr.getValue());
                styleable.put(array, "int[] " + array + " = { " + String.join(", ", ids) + " }");
                // setValue only changes values, which iteration over entrySet allows.
                for (Map.Entry<String, String> f : styleable.entrySet()) {
                    if (!f.getKey().startsWith(array + "_") || f.getValue().startsWith("int[]")) continue;
                    int value = Integer.parseInt(f.getValue().substring(f.getValue().indexOf('=') + 1).strip());
                    if (value >= at) f.setValue("int " + f.getKey() + " = " + (value + 1));
                }
                styleable.put(index, "int " + index + " = " + at);
            }
        }
    }

    /**
     * Writes rOut/<pkg as folders>/R.java. With wanted null, every type and field is written.
     * Otherwise only the types named in wanted are written, each with only its named fields. A
     * listed type with none of its names present still yields an empty nested class, and names
     * missing from fields are dropped.
     */
    static void writeR(Path rOut, String pkg, Map<String, Map<String, String>> fields, Map<String, Set<String>> wanted) throws IOException {
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> type : fields.entrySet()) {
            Set<String> names = wanted == null ? null : wanted.get(type.getKey());
            if (wanted != null && names == null) continue;
            b.append("    public static final class ").append(type.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                if (names == null || names.contains(f.getKey())) b.append("        public static final ").append(f.getValue()).append(";\n");
            }
            b.append("    }\n");
        }
        Path file = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, b.append("}\n").toString());
    }
}
