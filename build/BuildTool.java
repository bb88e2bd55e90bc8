// Build helper run by exec-maven-plugin as a single-file Java program (java build/BuildTool.java ...).
//   explode <aarDir> <classesDir> <resOutDir>   unpack each AAR's classes.jar and libs/*.jar into classesDir,
//                                              copy its res/ (aapt1-compatible) and note its package
//   sources <srcDir> <outOfBuildList> <outDir>  copy the source tree less the files listed as out of the build
//   aapt <manifest> <appRes> <aarResDir> <rPackages> <rOutDir> <apkOut>   run Debian's aapt
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class BuildTool {
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "explode" -> explode(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "aapt" -> aapt(args);
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    static void explode(Path aars, Path classes, Path resOut) throws IOException {
        delete(resOut);
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        List<String> packages = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/") && !e.isDirectory() && !n.matches("res/[^/]*-v(3\\d)(-[^/]*)?/.*")) {
                        // aapt -I is Debian's API 29 framework-res.apk: resource folders for API 30+ name what it lacks
                        Path target = resOut.resolve(name).resolve(n);
                        Files.createDirectories(target.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml") && n.startsWith("res/values")) {
                            String text = new String(data, "UTF-8")
                                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                            data = text.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "")
                                .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                                .replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                                .getBytes("UTF-8");
                        } else if (n.endsWith(".xml")) {
                            data = new String(data, "UTF-8").replace("\"@id/", "\"@+id/").getBytes("UTF-8");
                        }
                        Files.write(target, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        String text = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
        }
        Files.write(resOut.resolve("packages.txt"), packages.stream().distinct().toList());
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path target = classes.resolve(e.getName()).normalize();
            if (!target.startsWith(classes)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void sources(Path src, Path list, Path out) throws IOException {
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(list)) {
            String l = line.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            excluded.add(l.split("\\s+")[0]);
        }
        delete(out);
        Path root = src.toAbsolutePath().getParent().getParent().getParent();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                String rel = root.relativize(p.toAbsolutePath()).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path target = out.resolve(src.relativize(p));
                Files.createDirectories(target.getParent());
                Files.copy(p, target);
            }
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
    }

    static void aapt(String[] a) throws Exception {
        Path manifest = Path.of(a[1]), appRes = Path.of(a[2]), aarRes = Path.of(a[3]), rOut = Path.of(a[5]), apk = Path.of(a[6]);
        Set<String> packages = new LinkedHashSet<>();
        for (String line : Files.readAllLines(Path.of(a[4]))) {
            String l = line.strip();
            if (!l.isEmpty() && !l.startsWith("#")) packages.add(l.split("\\s+")[0]);
        }
        packages.addAll(Files.readAllLines(aarRes.resolve("packages.txt")));
        Files.createDirectories(rOut);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
            "-J", rOut.toString(), "-F", apk.toString(), "-S", appRes.toString()));
        List<Path> dirs;
        try (Stream<Path> s = Files.list(aarRes)) { dirs = s.filter(Files::isDirectory).sorted().toList(); }
        for (Path d : dirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
