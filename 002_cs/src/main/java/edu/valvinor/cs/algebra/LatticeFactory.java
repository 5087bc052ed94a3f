package edu.valvinor.cs.algebra;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a lattice file:
 * <pre>
 * &lt;lattice name="3val"&gt;
 *   &lt;element key="T" neg="F"/&gt;
 *   &lt;element key="M" neg="M"/&gt;
 *   &lt;element key="F" neg="T"/&gt;
 *   &lt;leq below="F" above="M"/&gt;
 *   &lt;leq below="M" above="T"/&gt;
 * &lt;/lattice&gt;
 * </pre>
 * Elements are numbered in file order; the leq pairs give the order (closed under reflexivity and
 * transitivity), and neg the negation.
 */
public class LatticeFactory {

    /** Reads the lattice file at path (relative to the working directory). */
    public static FiniteLattice parse(String path) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("lattice"))
            throw new IllegalArgumentException(path + ": the root element must be <lattice>, not <" + root.getTagName() + ">");
        NodeList elems = root.getElementsByTagName("element");
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < elems.getLength(); i++)
            keys.add(required(path, (Element) elems.item(i), "key"));
        int n = keys.size();
        int[] neg = new int[n];
        for (int i = 0; i < n; i++)
            neg[i] = index(path, keys, required(path, (Element) elems.item(i), "neg"));
        boolean[][] order = new boolean[n][n];
        NodeList leqs = root.getElementsByTagName("leq");
        for (int i = 0; i < leqs.getLength(); i++) {
            Element e = (Element) leqs.item(i);
            order[index(path, keys, required(path, e, "below"))][index(path, keys, required(path, e, "above"))] = true;
        }
        try {
            return new FiniteLattice(root.getAttribute("name"), keys.toArray(new String[n]), order, neg);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(path + ": " + e.getMessage(), e);
        }
    }

    private static String required(String path, Element e, String attr) {
        if (!e.hasAttribute(attr))
            throw new IllegalArgumentException(path + ": <" + e.getTagName() + "> lacks the attribute " + attr);
        return e.getAttribute(attr);
    }

    private static int index(String path, List<String> keys, String key) {
        int i = keys.indexOf(key);
        if (i < 0)
            throw new IllegalArgumentException(path + ": no element with key " + key);
        return i;
    }
}
