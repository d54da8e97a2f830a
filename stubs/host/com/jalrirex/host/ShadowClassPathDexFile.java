/*
 * Shadows DexFile so that class-name scans run on the JVM. Every instance, whatever its path,
 * enumerates the same names from the whole java.class.path, built once and kept in a static list.
 */
package com.jalrirex.host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Host stand-in (Robolectric shadow of dalvik.system.DexFile): the host has no dex, so a DexFile
 * opened on the app's source path lists the class names found on the JVM class path (directories
 * and jars, following a jar manifest's Class-Path as Surefire's booter jar uses it). ARouter scans
 * these names for its generated route classes. Registered in robolectric.properties (shadows=).
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile extends ShadowDexFile {

    private static List<String> classNames;

    /**
     * Ignores the file name and opens nothing, so a missing path raises no IOException, unlike
     * DexFile.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            Set<File> roots = new LinkedHashSet<>();
            for (String p : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!p.isEmpty()) addRoot(new File(p), roots);
            }
            List<String> names = new ArrayList<>();
            for (File root : roots) {
                if (root.isDirectory()) {
                    walk(root, "", names);
                } else if (root.isFile()) {
                    try (JarFile jar = new JarFile(root)) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void addRoot(File f, Set<File> roots) {
        if (!f.exists() || !roots.add(f) || !f.isFile()) return;
        try (JarFile jar = new JarFile(f)) {
            Manifest m = jar.getManifest();
            String cp = m == null ? null : m.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return;
            for (String u : cp.trim().split("\\s+")) {
                try {
                    addRoot(new File(new java.net.URI(u).isAbsolute() ? new java.net.URI(u) : f.getParentFile().toURI().resolve(u)), roots);
                } catch (Exception ignored) {
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static void walk(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                walk(f, prefix + n + ".", names);
            } else if (n.endsWith(".class")) {
                names.add(prefix + n.substring(0, n.length() - 6));
            }
        }
    }
}
