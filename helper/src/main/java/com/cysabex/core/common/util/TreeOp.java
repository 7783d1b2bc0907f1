/*
 * Builds a forest from a flat list, using accessors supplied by the caller for id, parent id and
 * order number. assembleTree first wraps and indexes every element by id. It then attaches each
 * node under the node its parent id names. Finally it sorts every sibling list recursively by
 * order number.
 */
package com.cysabex.core.common.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 树组装工具类
 *
 */
public class TreeOp {

	/**
	 * 节点描述：id、父id、顺序号
	 */
	public interface NodeDescription<T> {
		String getId(T obj);

		String getFid(T obj);

		int getSxh(T obj);
	}

	/**
	 * 树节点
	 */
	public static class TreeNode<T> {
		private final T data;
		private final int sxh;
		private final List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

		TreeNode(T data, int sxh) {
			this.data = data;
			this.sxh = sxh;
		}

		public T getData() {
			return data;
		}

		public List<TreeNode<T>> getChildren() {
			return children;
		}
	}

	/**
	 * 按id、父id组装树：父节点不在列表中的为根节点，同级按顺序号排序
	 * @param list
	 * @param description
	 * @return 根节点列表
	 */
	public static <T> List<TreeNode<T>> assembleTree(List<T> list, NodeDescription<T> description) {
		Map<String, TreeNode<T>> nodeMap = new LinkedHashMap<String, TreeNode<T>>();
		for (T obj : list) {
			// With duplicate ids, the later element replaces the earlier one, and the earlier
			// element does not appear in the tree.
			nodeMap.put(description.getId(obj), new TreeNode<T>(obj, description.getSxh(obj)));
		}
		List<TreeNode<T>> roots = new ArrayList<TreeNode<T>>();
		for (TreeNode<T> node : nodeMap.values()) {
			TreeNode<T> parent = nodeMap.get(description.getFid(node.data));
			// A node becomes a root when its parent id matches no element, or matches its own id.
			// For example, with B.fid = "A" and A.fid = "X" absent, A is a root and B is its
			// child.
			if (parent == null || parent == node) {
				roots.add(node);
			} else {
				parent.children.add(node);
			}
		}
		sort(roots);
		return roots;
	}

	private static <T> void sort(List<TreeNode<T>> nodes) {
		// List.sort is stable, so siblings with equal order numbers keep the list's original
		// order.
		nodes.sort(Comparator.comparingInt(node -> node.sxh));
		for (TreeNode<T> node : nodes) {
			sort(node.children);
		}
	}
}
